/*
 * Shows the messages of one chat thread from a local database and lets the user send new ones.
 * refreshList chooses between filling the list from stored rows with an update request
 * (syncChat(true)) and a full request shown with a dialog (syncChat(false)). syncChat stores the
 * returned rows, moves the saved last-update time forward, then calls loadMessages to redraw.
 * sendMessage appends a row marked as sending, posts an encrypted payload with a fresh random key,
 * and on success swaps its temporary id for the server's id and time. pageSize, pageOffset and
 * loadedCount are shared by these methods and reset together in onCreate and onRestart.
 */
package com.dratatec.ownconnectsdk;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends AppCompatActivity {

	private EditText inputField;

	private Button sendButton;

	private ListView listView;

	private ListReportArrayAdapter adapter;

	/**
	 * DBHelper is reached through getInstance, and this activity uses it for both the message
	 * table and the state table that holds the last-update time.
	 */
	private DBHelper dbHelper;

    /**
     * chatId and threadId come from the launching Intent and are sent with every request; threadId
     * falls back to -1 when the extra is absent, and the send button then does nothing.
     */
    private String chatId;
	private int threadId;

	/**
	 * How many rows refreshList expects beyond those already loaded; loadMessages asks for
	 * pageSize + 1 rows, so the default of 9 gives 10, matching the step of 10 in pageOffset and
	 * the ">= 10" load-more test.
	 */
	private int pageSize;
	private final int defaultPageSize = 9;

	/**
	 * Rows skipped by the paged query; each load-more click adds 10.
	 */
	private int pageOffset;
	/**
	 * Counts every row inserted into the adapter since the last reset, and refreshList compares
	 * the stored row count against loadedCount + pageSize.
	 */
	private int loadedCount;

	/**
	 * Builds the list, its adapter and the click handlers, then starts the first load through
	 * refreshList.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = DBHelper.getInstance(this);
		// Android only accepts requestWindowFeature before setContentView, so this call must stay
		// above it.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		View decorView = getWindow().getDecorView();
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		setContentView(R.layout.f);

		// Connect gets this activity before refreshList below makes the first request.
		Connect.setContext(this);

		Intent intent = getIntent();
		// The same built key is used again when threadId is put into the send and sync payloads.
		threadId = intent.getIntExtra(new String(SDKMethods.buildString(new int[] {-1261018839,180959528,589994023,496220639,315234293,1916899537}, new int[] {23,17,15,7,17,24})), -1);
		chatId = intent.getStringExtra(new String(SDKMethods.buildString(new int[] {1042192465,591454458,-932076399,-1017178294,-1935363864,-504979705}, new int[] {6,9,10,19,21,18})));

		sendButton = (Button) findViewById(R.id.n);

		listView = (ListView) findViewById(R.id.T);
		adapter = new ListReportArrayAdapter(getApplicationContext(), R.layout.g);

		// The list keeps scrolling to the bottom as rows arrive, and the observer below does the
		// same by selecting the last row on every data change.
		listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

		listView.setAdapter(this.adapter);
		registerForContextMenu(listView);


		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();

				listView.setSelection(adapter.getCount() - 1);

			}
		});
		// The three paging fields are reset as a group, and the adapter is cleared so this load
		// starts from an empty list.
		pageSize = defaultPageSize;
		pageOffset = 0;
		loadedCount = 0;

		adapter.clear();
		refreshList();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
									long id) {

				// Only the load-more row reacts to a click: it is removed, the offset moves ten
				// rows back into history, and refreshList loads the next page.
				if (adapter.isLoadMore(pos)) {
					adapter.removeLoadMore();
					pageSize = defaultPageSize;
					pageOffset += 10;
					refreshList();
				}
			}
		});

		inputField = (EditText) findViewById(R.id.t);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sending is ignored when the field is empty or when the Intent carried no thread
				// id.
				if (!inputField.getText().toString().isEmpty()) {
					if (threadId != -1) {
						String textMessage = inputField.getText().toString();
						sendMessage(chatId, textMessage);
						sendButton.clearFocus();
						inputField.requestFocus();
					}
				}
			}
		});
	}

	/**
	 * Coming back to the activity repeats the reset from onCreate, so the list is rebuilt from the
	 * first page.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		pageSize = defaultPageSize;
		pageOffset = 0;
		loadedCount = 0;
		adapter.clear();
		refreshList();
	}

	public void onBackPressed() {
		finish();
	}

	/**
	 * The message shows at once as a local row marked as sending; the async response either
	 * confirms it with the server's id and time and stores it, or reports the failure through the
	 * listener.
	 */
	public void sendMessage(final String targetChatId, final String message) {
		if (!message.isEmpty()) {

			// An update request is started before the send request, and neither waits for the
			// other.
			syncChat(true);

			String url = Connect.serverUrl + new String(SDKMethods.buildString(new int[] {441094069,-1501109906,-1190237389,-1538067052,-1159392965,1735875847,509930698,-617961284,-57811005,-45415066,-399314702,1424096432,-1694646706,-2143885906,1758459346,1082886329,-1493070690,1829408360,-1676378814}, new int[] {22,12,13,2,17,6,12,19,10,18,15,17,10,9,2,2,20,21,22}));

			JSONArray JSONData = new JSONArray();
			JSONObject JSONParams = new JSONObject();

			try {
				JSONParams.put(new String(SDKMethods.buildString(new int[] {-1261018839,180959528,589994023,496220639,315234293,1916899537}, new int[] {23,17,15,7,17,24})), threadId);
				JSONParams.put(new String(SDKMethods.buildString(new int[] {1042192465,591454458,-932076399,-1017178294,-1935363864,-504979705}, new int[] {6,9,10,19,21,18})), targetChatId);
				JSONParams.put(new String(SDKMethods.buildString(new int[] {2012133023,1526860490,-1221587513,1323824669,-806174083,1915978122,-1960048013}, new int[] {7,1,20,17,9,15,19})), message);

				JSONData.put(JSONParams);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			SDKMethods encryptionSDK = SDKMethods.getInstance();
			// A new 25-character random key is made for each request; the payload is encrypted
			// with it, and both go out as the two values below.
			String xorKey = encryptionSDK.generateRandomString(25);
			SDKMethods encryptionSDK2 = SDKMethods.getInstance();
			String encryptedData = encryptionSDK2.encryptPayload(JSONData.toString(), xorKey);

			// keys and values pair by index: the encrypted payload first, then the random key.
			String[] keys = {new String(SDKMethods.buildString(new int[] {752162205,261719863,937022162,-2146583787}, new int[] {17,4,23,10})), new String(SDKMethods.buildString(new int[] {1803260943}, new int[] {24}))};
			String[] values = {encryptedData, xorKey};

			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat(new String(SDKMethods.buildString(new int[] {1250401375,-1144069585,-1950901090,-505028099,1926399601,927099641,-1270048023,1473648348,1496617512,-345380063,-1870880188,1223640485,747782256,-242577803,1940743901,1841925718,-1608698403,1545391817,166809037}, new int[] {12,19,12,18,20,11,9,7,22,3,23,24,11,1,4,24,15,14,2})));
			String formattedDate = dateFormat.format(date);
			String messageId = new String(SDKMethods.buildString(new int[] {-413633168}, new int[] {14}));
			// The temporary id is a fixed prefix followed by the row count at the moment of
			// sending; for example, with 4 rows shown the prefix gets a "4" appended. It is
			// replaced once the server answers.
			String mVoucherId = messageId + adapter.getCount();

			// The row is appended and marked as sending, then its id is read back from the last
			// adapter row into a final local for the callback.
			adapter.append(new ReportMessage(mVoucherId, 1, message, formattedDate));
			adapter.markSending(mVoucherId);

			int index = adapter.getCount() - 1;
			ReportMessage reward_voucher = this.adapter.getItem(index);
			final String voucherId = reward_voucher.id;


			Connect.requestAsync(new AsyncResponse() {

				@Override
				public void onResponse(JSONArray output) throws JSONException {

					String[] errorCases = {new String(SDKMethods.buildString(new int[] {1032762021,-1147696900,-2042949247}, new int[] {7,12,20}))};

					// When the first element equals the fixed error marker, only a toast is shown,
					// and the local row keeps its sending mark.
					if (output.get(0).equals(errorCases[0])) {
						Toast.makeText(ReportActivity.this , getString(R.string.B),
								Toast.LENGTH_SHORT).show();

					}
					else {
						// Responses carry the encrypted data at index 0 and its key at index 1,
						// the same order the request used.
						String encryptedKey = output.getString(1);
						String encryptedData = output.getString(0);



						SDKMethods encryptionSDK = SDKMethods.getInstance();
						String finalResponse = encryptionSDK.decryptPayload(encryptedData, encryptedKey);


						JSONArray jsonArray = new JSONArray(finalResponse);

						// A result of 1 means index 1 holds [server id, time]; 0 means index 1
						// holds an error text; any other code is ignored.
						int mResult = jsonArray.getInt(0);

						if (mResult == 1) {
							JSONArray mOutput = jsonArray.getJSONArray(1);
							int messageId = mOutput.getInt(0);
							String mMessageId = messageId + new String(SDKMethods.buildString(new int[] { }, new int[] { }));
							String sendingTime = mOutput.getString(1);
							adapter.markSent(voucherId);

							// Load-more rows are skipped; any other row still carrying the
							// temporary id gets the server id and time in place.
							for (int i = 0; i < adapter.getCount(); i++) {
								if (adapter.isLoadMore(i)) {
									continue;
								}
								ReportMessage checkMessage = adapter.getItem(i);
								if (checkMessage.id.equals(voucherId)) {
									checkMessage.id = mMessageId;
									checkMessage.time = sendingTime;
								}
							}
							// notifyDataSetChanged fires the observer that scrolls to the last
							// row, and invalidateViews redraws rows whose fields changed in place.
							adapter.notifyDataSetChanged();
							listView.invalidateViews();

							String[] messageKeys = {new String(SDKMethods.buildString(new int[] {-962616344,1931831153,-1032155065,1233753382,631914945,-831656504,1826969869,-314119716}, new int[] {20,19,11,10,2,13,17,9})), new String(SDKMethods.buildString(new int[] {1674236666,-289826572,1528212125,-420623344,-1063116085,423180866}, new int[] {9,15,9,10,1,15})), new String(SDKMethods.buildString(new int[] {2012133023,1526860490,-1221587513,1323824669,-806174083,1915978122,-1960048013}, new int[] {7,1,20,17,9,15,19})), new String(SDKMethods.buildString(new int[] {1899586713,2060120039,-936170045,1493425125,1923088876,-113634481,-1440717916,2049904036,1802178287,342183278}, new int[] {15,17,2,6,24,15,23,2,19,16}))};
							String[] messageValues = {mMessageId, new String(SDKMethods.buildString(new int[] {-837229833}, new int[] {15})), message, sendingTime};
							// Only a confirmed message is written to the local table, stored under
							// the server id so later syncs match it by id.
							dbHelper.insert(DBHelper.MESSAGE_TABLE, messageKeys, messageValues);

							SDKMethods encryptionSDK2 = SDKMethods.getInstance();
							// reportListener on the SDKMethods instance is optional and is
							// null-checked before each callback.
							if (encryptionSDK2.reportListener != null) encryptionSDK2.reportListener.onReportSuccess(mOutput);

						}
						else if (mResult == 0) {

							String mError = jsonArray.getString(1);
							SDKMethods encryptionSDK2 = SDKMethods.getInstance();
							if (encryptionSDK2.reportListener != null) encryptionSDK2.reportListener.onReportFailed(mError);
						}
					}
				}
			}, url, keys, values);
			// The input is cleared as soon as the request is queued, before any response arrives.
			inputField.setText(new String(SDKMethods.buildString(new int[] { }, new int[] { })));
		}
	}

	/**
	 * lastHp picks the mode: when it is empty a page of pageSize + 1 rows at pageOffset is read
	 * and inserted at the top, and otherwise the rows matching lastHp are read with no limit and
	 * appended.
	 */
	private void loadMessages(String lastHp) {
		boolean updateChat = (lastHp.isEmpty() ? false : true);

		String[] keys = {new String(SDKMethods.buildString(new int[] {-962616344,1931831153,-1032155065,1233753382,631914945,-831656504,1826969869,-314119716}, new int[] {20,19,11,10,2,13,17,9})), new String(SDKMethods.buildString(new int[] {1674236666,-289826572,1528212125,-420623344,-1063116085,423180866}, new int[] {9,15,9,10,1,15})), new String(SDKMethods.buildString(new int[] {2012133023,1526860490,-1221587513,1323824669,-806174083,1915978122,-1960048013}, new int[] {7,1,20,17,9,15,19})), new String(SDKMethods.buildString(new int[] {1899586713,2060120039,-936170045,1493425125,1923088876,-113634481,-1440717916,2049904036,1802178287,342183278}, new int[] {15,17,2,6,24,15,23,2,19,16}))};
		ArrayList<ReportMessage> arrayReport_messages;
		if (!updateChat) {
			arrayReport_messages = dbHelper.queryObjectsPaged(ReportMessage.class, DBHelper.MESSAGE_TABLE, keys, null, null,
					null, null, new String(SDKMethods.buildString(new int[] {-1637521973,-1394764241,-746323551,1754625789,1887292078,-428544355,2035516836,-735201581,292406925,-1994287555,1669337150,-1399289056,426297659,-1117603422,-1692209778}, new int[] {2,10,19,4,10,16,18,1,16,10,7,3,22,7,2})), (pageSize+1)
							+ new String(SDKMethods.buildString(new int[] { }, new int[] { })), pageOffset
							+ new String(SDKMethods.buildString(new int[] { }, new int[] { })));
		} else {
			// The update query binds lastHp as its single argument and has no limit or offset.
			arrayReport_messages = dbHelper.queryObjectsPaged(ReportMessage.class, DBHelper.MESSAGE_TABLE, keys, new String(SDKMethods.buildString(new int[] {1036740583,211955731,946016006,1490790623,597399190,979590031,1427454196,-53308014,1839218168,848203594,1078493274,65682797,407385425,467161057}, new int[] {18,21,23,1,11,23,22,17,24,23,10,20,14,6})), new String[]{lastHp}, null,
					null, new String(SDKMethods.buildString(new int[] {-1637521973,-1394764241,-746323551,1754625789,1887292078,-428544355,2035516836,-735201581,292406925,-1994287555,1669337150,-1399289056,426297659,-1117603422,-1692209778}, new int[] {2,10,19,4,10,16,18,1,16,10,7,3,22,7,2})), null, null);
		}


		// An empty page means the history is used up, so the load-more row goes; an empty update
		// leaves the list as it is.
		if (arrayReport_messages.isEmpty() && !updateChat) {
			adapter.removeLoadMore();
		} else {
			for (int i = 0; i < arrayReport_messages.size(); i++) {
				// Both queries read newest first. Paged rows are inserted at the top and updated
				// rows appended at the bottom, so the latter are taken from the end.
				ReportMessage mReport_message = arrayReport_messages.get(updateChat ? arrayReport_messages.size() - 1 - i : i);
				boolean shown = false;
				// Before a row is added, any adapter row with the same id, or with the fixed
				// marker id, is removed. This stops duplicates and replaces placeholders. In
				// update mode a row already shown keeps its place instead.
				if (adapter.getCount() > 0) {
					for (int j = 0; j < adapter.getCount(); j++) {
						ReportMessage m_report_message = adapter.getItem(j);
						if (m_report_message != null) {
							if (updateChat && m_report_message.id.equals(mReport_message.id)) {
								shown = true;
							} else if (m_report_message.id.equals(mReport_message.id) || m_report_message.id.equals(new String(SDKMethods.buildString(new int[] {1175146909}, new int[] {21})))) {
								adapter.removeItem(m_report_message);
							}
						}
					}
				}
				if(!updateChat) {
					adapter.insertAt(0,mReport_message);
				} else if (!shown) {
					adapter.append(mReport_message);
				}
				// loadedCount grows for each row read, including update rows that were already
				// shown and so were not appended again.
				loadedCount++;
			}

			// After older rows are put at the top, the jump to the first row is posted so it runs
			// after the current changes are handled, not before the bottom scroll.
			if (pageOffset > 0) {
				listView.post(new Runnable() {
					@Override
					public void run() {
						listView.setSelection(0);
					}
				});
			}

			// The row is removed before it is re-added, so at most one load-more row exists. A
			// full page of 10 or more rows suggests more rows exist. An update leaves it as it is.
			if(!updateChat) {
				adapter.removeLoadMore();
				if(arrayReport_messages.size() >= 10) {
					adapter.addLoadMore();
				}
			}
		}
	}

	/**
	 * isUpdate picks a silent request and redraw only on success, versus a request with a dialog
	 * that always ends by reloading the list from the database, even after a parse failure.
	 */
	private void syncChat(final boolean isUpdate) {

		// The stored last-update time is read before the request, and it is also the mark later
		// passed to loadMessages in update mode.
		final String lastHp = dbHelper.queryFirstString(DBHelper.STATE_TABLE, new String[]{DBHelper.LAST_UPDATE_COLUMN}, null, null, null, null, DBHelper.LAST_UPDATE_COLUMN + new String(SDKMethods.buildString(new int[] {-474912511,1491808776,-991120544,-2005430666,2137544913}, new int[] {3,7,13,5,6})));

		String url = Connect.serverUrl + new String(SDKMethods.buildString(new int[] {1077136874,-299848538,2052646728,848439765,1947162004,1845701496,-131848482,-1189737996,639884196,404913757,934481746,1901307161,-1688092072,1183811676,1297733383,132351697,1846725933}, new int[] {15,5,4,19,2,21,1,23,3,15,11,11,16,1,4,1,21}));

		JSONArray JSONData = new JSONArray();
		JSONObject JSONParams = new JSONObject();

		try {
			JSONParams.put(new String(SDKMethods.buildString(new int[] {1042192465,591454458,-932076399,-1017178294,-1935363864,-504979705}, new int[] {6,9,10,19,21,18})), chatId);
			JSONParams.put(new String(SDKMethods.buildString(new int[] {-1261018839,180959528,589994023,496220639,315234293,1916899537}, new int[] {23,17,15,7,17,24})), threadId);

			// The last-update time joins the payload only when one has been stored, which asks the
			// server for rows after it.
			if (!lastHp.isEmpty()) {
				System.out.println("PRINT UPDATECHAT LASTHP " + lastHp);
				JSONParams.put(new String(SDKMethods.buildString(new int[] {1822074232,67252413,1999881294,-1683867206,-603773903,1117839269}, new int[] {24,7,20,19,7,17})), lastHp);
			}
			JSONData.put(JSONParams);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SDKMethods encryptionSDK = SDKMethods.getInstance();
		// Same scheme as sendMessage: a new 25-character key, the encrypted payload, and both sent
		// as the two values.
		final String xorKey = encryptionSDK.generateRandomString(25);
		SDKMethods encryptionSDK2 = SDKMethods.getInstance();
		final String encryptedData = encryptionSDK2.encryptPayload(JSONData.toString(), xorKey);

		String[] keys = {new String(SDKMethods.buildString(new int[] {752162205,261719863,937022162,-2146583787}, new int[] {17,4,23,10})), new String(SDKMethods.buildString(new int[] {1803260943}, new int[] {24}))};
		String[] values = {encryptedData, xorKey};

		AsyncResponse asyncResponse = new AsyncResponse() {
			@Override
			public void onResponse(JSONArray output) {
				try {
					String encryptedKey = output.getString(1);
					String encryptedData = output.getString(0);

					SDKMethods encryptionSDK = SDKMethods.getInstance();
					String finalResponse = encryptionSDK.decryptPayload(encryptedData, encryptedKey);
					JSONArray jsonArray = new JSONArray(finalResponse);
					System.out.println("PRINT OUTPUT UPDATECHAT " + jsonArray.toString());

					int resultCode = jsonArray.getInt(0);

					// optJSONArray returns null when index 1 is not an array, so a success code
					// without rows skips the storing loop.
					if (resultCode == 1 && jsonArray.optJSONArray(1) != null) {
						JSONArray resultSet = jsonArray.getJSONArray(1);

						// Each row is stored in turn, and the saved time moves to that row's time,
						// so with rows at times t1, t2 and t3 it ends at t3. A bad row skips only
						// itself.
						for (int i = 0; i < resultSet.length(); i++) {
							try {
								JSONObject row = resultSet.getJSONObject(i);
								int messageId = row.getInt(new String(SDKMethods.buildString(new int[] {-962616344,1931831153,-1032155065,1233753382,631914945,-831656504,1826969869,-314119716}, new int[] {20,19,11,10,2,13,17,9})));
								int threadId = row.getInt(new String(SDKMethods.buildString(new int[] {1674236666,-289826572,1528212125,-420623344,-1063116085,423180866}, new int[] {9,15,9,10,1,15})));
								String messageText = row.getString(new String(SDKMethods.buildString(new int[] {2012133023,1526860490,-1221587513,1323824669,-806174083,1915978122,-1960048013}, new int[] {7,1,20,17,9,15,19})));
								String timeStamp = row.getString(new String(SDKMethods.buildString(new int[] {1899586713,2060120039,-936170045,1493425125,1923088876,-113634481,-1440717916,2049904036,1802178287,342183278}, new int[] {15,17,2,6,24,15,23,2,19,16})));

								String[] messageKeys = {new String(SDKMethods.buildString(new int[] {-962616344,1931831153,-1032155065,1233753382,631914945,-831656504,1826969869,-314119716}, new int[] {20,19,11,10,2,13,17,9})), new String(SDKMethods.buildString(new int[] {1674236666,-289826572,1528212125,-420623344,-1063116085,423180866}, new int[] {9,15,9,10,1,15})), new String(SDKMethods.buildString(new int[] {2012133023,1526860490,-1221587513,1323824669,-806174083,1915978122,-1960048013}, new int[] {7,1,20,17,9,15,19})), new String(SDKMethods.buildString(new int[] {1899586713,2060120039,-936170045,1493425125,1923088876,-113634481,-1440717916,2049904036,1802178287,342183278}, new int[] {15,17,2,6,24,15,23,2,19,16}))};
								String[] messageValues = {Integer.toString(messageId), threadId
										+ new String(SDKMethods.buildString(new int[] { }, new int[] { })), messageText, timeStamp};
								dbHelper.insert(DBHelper.MESSAGE_TABLE, messageKeys, messageValues);

								String[] stateKeys = {DBHelper.LAST_UPDATE_COLUMN};
								// The state table is meant to hold one time: if any row exists it
								// is updated with no selection, and otherwise the first row is
								// inserted.
								if (dbHelper.queryCount(DBHelper.STATE_TABLE, stateKeys, null, null, null, null, null, null) > 0) {
									dbHelper.update(DBHelper.STATE_TABLE, new String[]{DBHelper.LAST_UPDATE_COLUMN}, new String[]{timeStamp}, null, null);
								} else {
									dbHelper.insert(DBHelper.STATE_TABLE, new String[]{DBHelper.LAST_UPDATE_COLUMN}, new String[]{timeStamp});
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// An update redraws only after rows arrive, passing the time read before
						// the request so the query starts from the old mark.
						if(isUpdate) {
							loadMessages(lastHp);
						}
					}
					// A full sync reloads from the database whatever the result code, so stored
					// rows still show when the server sends none.
					if(!isUpdate) {
						loadMessages(new String(SDKMethods.buildString(new int[] { }, new int[] { })));
					}
				} catch (JSONException e) {
					// A failure to decrypt or parse is silent for an update, while a full sync
					// shows a toast and still loads the stored rows.
					e.printStackTrace();
					if(!isUpdate) {
						Toast.makeText(ReportActivity.this , getString(R.string.B),
								Toast.LENGTH_SHORT).show();
						loadMessages(new String(SDKMethods.buildString(new int[] { }, new int[] { })));
					}
				}
			}
		};
		// Updates run quietly through requestAsync, and full syncs go through requestWithDialog.
		if(isUpdate) {
			Connect.requestAsync(asyncResponse, url, keys, values);
		} else {
			Connect.requestWithDialog(asyncResponse, url, keys, values);
		}
	}

	/**
	 * Decides whether the database alone can fill the next page. In the update path it also places
	 * stored rows above those already shown, removing any row with the same id or the marker id
	 * first.
	 */
	public void refreshList() {
		String[] keys = {new String(SDKMethods.buildString(new int[] {-962616344,1931831153,-1032155065,1233753382,631914945,-831656504,1826969869,-314119716}, new int[] {20,19,11,10,2,13,17,9})), new String(SDKMethods.buildString(new int[] {1674236666,-289826572,1528212125,-420623344,-1063116085,423180866}, new int[] {9,15,9,10,1,15})), new String(SDKMethods.buildString(new int[] {2012133023,1526860490,-1221587513,1323824669,-806174083,1915978122,-1960048013}, new int[] {7,1,20,17,9,15,19})), new String(SDKMethods.buildString(new int[] {1899586713,2060120039,-936170045,1493425125,1923088876,-113634481,-1440717916,2049904036,1802178287,342183278}, new int[] {15,17,2,6,24,15,23,2,19,16}))};

		ArrayList<ReportMessage> arrayReport_messages = dbHelper.queryObjects(ReportMessage.class, DBHelper.MESSAGE_TABLE, keys, null,
				null, null, null, new String(SDKMethods.buildString(new int[] {-1637521973,-1394764241,-746323551,1754625789,1887292078,-428544355,2035516836,-735201581,292406925,-1994287555,1669337150,-1399289056,426297659,-1117603422,-1692209778}, new int[] {2,10,19,4,10,16,18,1,16,10,7,3,22,7,2})), null);

		System.out.println("PRINT SIZE "+arrayReport_messages.size()+" dan "+loadedCount+" dan "+pageSize);
		// Take the update path only when some rows are stored but fewer than loadedCount +
		// pageSize. For example, 5 stored rows with nothing loaded gives 5 < 9, while 25 gives a
		// full sync; after ten rows are loaded and load-more is clicked, 25 < 19 is false, so a
		// full sync reads the page at offset 10.
		if (arrayReport_messages.size() > 0 && arrayReport_messages.size() < (loadedCount + pageSize)) {
			syncChat(true);
			String lastHp = new String(SDKMethods.buildString(new int[] { }, new int[] { }));
			// With rows already shown, the time of the top row becomes the mark for the second
			// query, and every stored row is moved to the top.
			if(adapter.getCount() > 0) {
				ReportMessage report_message = adapter.getItem(0);
				lastHp = report_message.time;

				if (arrayReport_messages.size() > 0) {
					for (int i = 0; i < arrayReport_messages.size(); i++) {
						ReportMessage mReport_message = arrayReport_messages.get(i);
						if (adapter.getCount() > 0) {
							for (int j = 0; j < adapter.getCount(); j++) {
								ReportMessage m_report_message = adapter.getItem(j);
								if (m_report_message.id.equals(mReport_message.id) || m_report_message.id.equals(new String(SDKMethods.buildString(new int[] {1175146909}, new int[] {21})))) {
									adapter.removeItem(m_report_message);
								}
							}
						}
						adapter.insertAt(0,mReport_message);
						loadedCount++;
					}
				}
			}

			// Without a mark, every stored row is read again; with one, the query binds the top
			// row's time.
			if(lastHp.isEmpty()) {
				arrayReport_messages = dbHelper.queryObjects(ReportMessage.class, DBHelper.MESSAGE_TABLE, keys, null,
						null, null, null, new String(SDKMethods.buildString(new int[] {-1637521973,-1394764241,-746323551,1754625789,1887292078,-428544355,2035516836,-735201581,292406925,-1994287555,1669337150,-1399289056,426297659,-1117603422,-1692209778}, new int[] {2,10,19,4,10,16,18,1,16,10,7,3,22,7,2})), null);
			} else {
				arrayReport_messages = dbHelper.queryObjects(ReportMessage.class, DBHelper.MESSAGE_TABLE, keys, new String(SDKMethods.buildString(new int[] {-502150284,-1177055030,999372858,-1245905072,607444156,1825304217,-1797215775,-1788654969,1287036157,1009561192,-1398187789,-633356266}, new int[] {10,1,7,18,6,5,9,11,15,13,2,16})), new String[]{lastHp}, null,
						null, new String(SDKMethods.buildString(new int[] {-1637521973,-1394764241,-746323551,1754625789,1887292078,-428544355,2035516836,-735201581,292406925,-1994287555,1669337150,-1399289056,426297659,-1117603422,-1692209778}, new int[] {2,10,19,4,10,16,18,1,16,10,7,3,22,7,2})), null);
			}


			if (arrayReport_messages.size() > 0) {
				// Only the first ten rows are shown
				limiter:
				for (int i = 0; i < arrayReport_messages.size(); i++) {
					if (i <= 9) {
						ReportMessage mReport_message = arrayReport_messages.get(i);
						if (adapter.getCount() > 0) {
							for (int j = 0; j < adapter.getCount(); j++) {
								ReportMessage m_report_message = adapter.getItem(j);
								if (m_report_message.id.equals(mReport_message.id) || m_report_message.id.equals(new String(SDKMethods.buildString(new int[] {1175146909}, new int[] {21})))) {
									adapter.removeItem(m_report_message);
								}
							}
						}
						adapter.insertAt(0, mReport_message);
						loadedCount++;
					} else {
						break limiter;
					}
				}

				// The load-more row is re-added at most once, after the old one is removed, and
				// only when the query returned ten or more rows.
				adapter.removeLoadMore();
				if (arrayReport_messages.size() >= 10) {
					adapter.addLoadMore();
				}

			} else {
				if (arrayReport_messages.size() == 0) {
					adapter.removeLoadMore();
				}
			}

			// When paging back, the list is put at its top once the inserted rows are laid out, as
			// loadMessages does.
			if (pageOffset > 0) {
				listView.post(new Runnable() {
					@Override
					public void run() {
						listView.setSelection(0);
					}
				});
			}
		} else {
			// Either no rows are stored yet or there are enough for a full page, so the server is
			// asked with a dialog and loadMessages redraws afterwards.
			syncChat(false);
		}
	}
}
