/*
 * Wraps Google Play Games sign-in, leaderboards, achievements and snapshot cloud saves for one
 * activity, and reports results to native code through the native callbacks. Initialize makes a
 * single instance, which getInstance returns. Opening leaderboards, achievements or the save
 * picker while not connected sets a pending flag and calls tryConnect. onSuccessSignIn then marks
 * the account connected and runs that pending action. The save picker's result returns through
 * handleOnActivityResult under request code 9009, which loads the chosen snapshot on a background
 * thread and hands its UTF-8 text to onLoadCloudFinish.
 */
package com.dratatec.ownengine.sdk.playservice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dratatec.engine.OwnActivity;

import java.net.InetAddress;

@Keep
public class PlayServiceManager
{
	private static PlayServiceManager Instance;

	/**
	 * Minimum number of whole seconds between accepted syncCloudSave calls, compared against
	 * elapsed milliseconds divided by 1000.
	 */
	private static long TIME_LIMIT;
	public static final int RC_SIGN_IN = 9001;

	private OwnActivity activity;
	/**
	 * Last cloud save text decoded by loadCloudSave; null until a load succeeds.
	 */
	private String theCloudData;

	private GamesSignInClient gamesSignInClient;
	private boolean isGoogleAccountConnected;
	private boolean disconnected;
	/**
	 * Pending actions set when a view is requested before sign-in; onSuccessSignIn clears and runs
	 * at most one of them.
	 */
	private boolean toLeaderboard;
	private boolean toAchievement;
	private boolean toCloudSave;

	private long lastConnectTimeLeaderboard;
	/**
	 * elapsedRealtime in milliseconds at the last accepted save; starting it at construction means
	 * the first save also waits TIME_LIMIT seconds.
	 */
	private long lastConnectTimeSave;
	/**
	 * Compared in showMessageError to choose the text for other error codes; both start empty, so
	 * they match until setSignatures gives them different values.
	 */
	private String mySignature;
	private String uploadSignature;

	/**
	 * Set true by either sign-in path in tryConnect; the interactive path checks it on completion
	 * to decide whether to report a finished attempt.
	 */
	private boolean m_isAuthenticated = false;

	private String userId = "";
	private String userName = "";
	boolean fromResolution = false;


	/**
	 * The Play Games SDK is initialized before the sign-in client is fetched from it; both save
	 * and leaderboard timestamps start at the current elapsedRealtime.
	 */
	private PlayServiceManager(OwnActivity in_activity, GoogleSignInOptions gso) {
		PlayGamesSdk.initialize(in_activity);
		gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Drive.SCOPE_APPFOLDER).build();
		gamesSignInClient = PlayGames.getGamesSignInClient(in_activity);
		activity = in_activity;
		isGoogleAccountConnected = false;
		disconnected = false;
		lastConnectTimeLeaderboard = SystemClock.elapsedRealtime();
		lastConnectTimeSave = SystemClock.elapsedRealtime();
		mySignature = "";
		uploadSignature = "";
	}

	static public void Initialize(OwnActivity in_activity, GoogleSignInOptions gso) {
		Instance = new PlayServiceManager(in_activity, gso);
	}

	static public  PlayServiceManager getInstance(){
		return Instance;
	}

	public native void callListenerFinishLogin();
	public native void callListenerFailedLogin();
	public native void onLoadCloudFinish(String data);
	public native void onSaveCloudSuccess();

	private void onSuccessSignIn()
	{
		disconnected = false;
		isGoogleAccountConnected = true;
		// The display name arrives asynchronously, so getName can still return the previous value,
		// initially empty, right after sign-in.
		PlayGames.getPlayersClient(activity).getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
			@Override
			public void onSuccess(Player player) {
				userName = player.getDisplayName();
			}
		});
		// Only the first set flag, checked in the order leaderboard, achievement, cloud save, is
		// run; callListenerFinishLogin is called only when none is set.
		if (toLeaderboard)
		{
			toLeaderboard = false;
			openLeaderboard();
		}
		else if (toAchievement)
		{
			toAchievement = false;
			openAchievement();
		}
		else if (toCloudSave)
		{
			toCloudSave = false;
			openLoadCloudData();
		}
		else
			callListenerFinishLogin();
	}

	private void showMessageError(int errcode)
	{
		final String message;
		// Codes 16 and 26506 get fixed texts; any other code, including the 7 passed by
		// cekInternetConnection when offline, falls to the default branch.
		switch (errcode)
		{
			case 16:
				message = "Sign in process terminated by user. Please try again later.";
				break;
			case 26506:
				message = "There was an issue with the Sign In Process.\nPlease try again with stronger internet connection.";
				break;
			default:
				// Differing signatures select the not-from-store text; equal ones show the generic
				// text with the code appended.
				if (mySignature.compareTo(uploadSignature) != 0)
					message = "This game is not downloaded from Play Store.\nPlease download from Play Store to enable Google Sign and Cloud Save feature.";
				else
					message = "Can't sign in. Error code: " + errcode + "\n\nPlease take screenshot of this message and send this message to support@help.example for further help.";
				break;
		}
		// The dialog is built on the UI thread because this method is reached from the background
		// thread started in cekInternetConnection.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setMessage(message)
						.setNeutralButton(android.R.string.ok, null)
						.show();
			}
		});
	}

	public void cekInternetConnection(final int errcode)
	{
		// The name lookup in isInternetAvailable is network I/O, which Android rejects on the main
		// thread, so the check runs on a new thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isInternetAvailable())
					showMessageError(errcode);
				else
					showMessageError(7);
			}
		}).start();
	}

	public String getName() {
		if (isGoogleAccountConnected()) {
			return userName;
		} else {
			return "";
		}
	}

	public String getTheCloudData() {return theCloudData; }

	public void handleOnActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only the save picker's request code is handled; results for the 8999 leaderboard and
		// achievement views are ignored here.
		if (requestCode == 9009)
		{
			if (data != null)
			{
				// When the picker returns no snapshot metadata, or no data at all,
				// onLoadCloudFinish still gets an empty string, so the native side always receives
				// one reply.
				if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA))
				{
					SnapshotMetadata snapshotMetadata = data.getParcelableExtra(
							SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
					String cloudSaveName = snapshotMetadata.getUniqueName();
					loadCloudSave(cloudSaveName);
				}
				else {
					onLoadCloudFinish("");
				}
			}
			else {
				onLoadCloudFinish("");
			}
		}
	}

	public boolean isGoogleAccountConnected() {
		return isGoogleAccountConnected;
	}

	public boolean isInternetAvailable(){
		try {
			InetAddress ipAddress = InetAddress.getByName("google.com");
			// An InetAddress never equals a String, so this is true whenever the name resolves;
			// any exception, such as a failed lookup, gives false.
			return !ipAddress.equals("");
		} catch (Exception e) {
			return false;
		}
	}

	public void loadCloudSave(final String uniqueName)
	{
		// When not connected nothing is loaded and no callback fires.
		if (isGoogleAccountConnected) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(activity);
					// Opens the named snapshot, creating it if absent; a conflict is resolved by
					// keeping the most recently modified copy.
					snapshotsClient.open(uniqueName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
							.addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
								@Override
								public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> dataOrConflict) {

								}
							}).continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>() {
						@Override
						public byte[] then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
							try {
								Snapshot snapshot;
								// With a conflict, the conflict's snapshot is read; either way it
								// is closed with discardAndClose, since nothing is written back.
								// Any exception, including getResult on a failed open, yields
								// null.
								if (task.getResult().isConflict()) {
									SnapshotsClient.SnapshotConflict conflict = task.getResult().getConflict();
									snapshot = conflict.getSnapshot();
								} else {
									snapshot = task.getResult().getData();
								}
								byte[] bytes = snapshot.getSnapshotContents().readFully();
								snapshotsClient.discardAndClose(snapshot);
								return bytes;
							} catch (Exception e) {
								e.printStackTrace();
							}
							return null;
						}
					}).addOnCompleteListener(new OnCompleteListener<byte[]>() {
						@Override
						public void onComplete(@NonNull Task<byte[]> task) {
							try {
								// A null result and a decoding error both report an empty string,
								// so an empty save and a failed load look the same to the native
								// side.
								if (task.getResult() == null)
									onLoadCloudFinish("");
								else {
									PlayServiceManager.this.theCloudData = new String(task.getResult(), "UTF-8");
									onLoadCloudFinish(theCloudData);
								}
							} catch (Exception e) {
								onLoadCloudFinish("");
								e.printStackTrace();
							}
						}
					});
				}
			}).start();
		}
	}

	public void openAchievement() {
		if (isGoogleAccountConnected) {
			PlayGames.getAchievementsClient(activity).getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
				@Override
				public void onSuccess(Intent intent) {
					activity.startActivityForResult(intent, 8999);
				}
			});
		} else {
			// toCloudSave is left as it was, but onSuccessSignIn tests toAchievement first, so the
			// achievement view wins over a pending cloud load.
			toAchievement = true;
			toLeaderboard = false;

			tryConnect();
		}
	}

	public void openLeaderboard() {
		if (isGoogleAccountConnected) {
			PlayGames.getLeaderboardsClient(activity).getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
				@Override
				public void onSuccess(Intent intent) {
					activity.startActivityForResult(intent, 8999);
				}
			});
		} else {
			toLeaderboard = true;
			toAchievement = false;

			tryConnect();
		}
	}

	public void openLoadCloudData() {
		if (isGoogleAccountConnected) {
			// Shows the picker titled Save Data, with add and delete allowed and at most 5
			// snapshots listed; its result returns under code 9009.
			PlayGames.getSnapshotsClient(activity).getSelectSnapshotIntent("Save Data", true, true, 5)
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent data) {
							activity.startActivityForResult(data, 9009);
						}
					});
		} else {
			toCloudSave = true;
			toLeaderboard = false;
			toAchievement = false;
			tryConnect();
		}
	}

	public void setSignatures(String my_signature, String upload_signature) {
		mySignature = my_signature;
		uploadSignature = upload_signature;
	}

	public void submitScoreToLeaderboard(String leaderboardStr, long score) {
		if (isGoogleAccountConnected) {
			// Scores are dropped while not connected; no sign-in is started here.
			PlayGames.getLeaderboardsClient(activity).submitScore(leaderboardStr, score);
		}
	}

	public void syncCloudSave(final String name, final String content, final String desc) {
		if (!isGoogleAccountConnected) return;

		// Elapsed milliseconds are truncated to whole seconds, so 2900 ms counts as 2; a call
		// within TIME_LIMIT seconds of the last accepted one is skipped.
		long timeLimit = (SystemClock.elapsedRealtime() - lastConnectTimeSave)/1000;
		if (timeLimit < TIME_LIMIT)
			return;
		// The timestamp is taken before the save runs, so a save that later fails still starts a
		// new waiting period.
		lastConnectTimeSave = SystemClock.elapsedRealtime();
		if (isGoogleAccountConnected)
		{
			try {
				final SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(activity);
				// Opens or creates the named snapshot; no resolution policy is passed, so
				// conflicts are handled in the listener.
				snapshotsClient.open(name, true)
						.addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
							@Override
							public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
								Log.d("CLOUDSAVE", "CROSS TASK COMPLTED");

								try {
									if (task == null) {
										return;
									}
									// In both branches the content replaces the snapshot contents
									// and the description is set before commitAndClose;
									// onSaveCloudSuccess fires only when the commit succeeds, and
									// failures are only printed.
									if (task.getResult().isConflict()) {
										Log.d("CLOUDSAVE", "CROSS TASK CONFLICTED");
										SnapshotsClient.SnapshotConflict conflict = task.getResult().getConflict();
										Snapshot snapshot = conflict.getSnapshot();
										// getBytes uses the platform default charset, which on
										// Android is UTF-8 and matches the decoding in
										// loadCloudSave.
										snapshot.getSnapshotContents().writeBytes(content.getBytes());

										SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
												.setDescription(desc)
												.build();

										snapshotsClient.commitAndClose(snapshot, metadataChange)
												.addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
													@Override
													public void onSuccess(SnapshotMetadata snapshotMetadata) {
														Log.d("CLOUDSAVE", "CROSS TASK FINISHED");
														onSaveCloudSuccess();
													}
												});

									} else {
										Log.d("CLOUDSAVE", "CROSS TASK NO CONFLICT");
										Snapshot snapshot = task.getResult().getData();
										snapshot.getSnapshotContents().writeBytes(content.getBytes());

										SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
												.setDescription(desc)
												.build();

										snapshotsClient.commitAndClose(snapshot, metadataChange)
												.addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
													@Override
													public void onSuccess(SnapshotMetadata snapshotMetadata) {
														Log.d("CLOUDSAVE", "CROSS TASK FINISHED");
														onSaveCloudSuccess();
													}
												});
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
			} catch (Exception e){
				e.printStackTrace();
			}

		}

	}

	public void tryConnect()
	{
		// First checks for an existing sign-in without showing UI; the interactive sign-in is
		// started only if that check fails or reports unauthenticated.
		Task<AuthenticationResult> task = gamesSignInClient.isAuthenticated();
		task.addOnCompleteListener(authTask-> {
			Log.d("GPGS", "TRY LOGIN 2");
			if (authTask.isSuccessful() && authTask.getResult().isAuthenticated()) {
				m_isAuthenticated = true;
				onSuccessSignIn();

			} else {
				Log.d("GPGS", "TRY LOGIN 3");
				// Not signed in silently: ask the user to sign in interactively
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						gamesSignInClient.signIn()
								.addOnSuccessListener(new OnSuccessListener<AuthenticationResult>() {
									@Override
									public void onSuccess(AuthenticationResult results) {
										if (results.isAuthenticated()) {
											Log.d("GPGS", "SUCCESS LOGIN 2");
											m_isAuthenticated = true;
											onSuccessSignIn();
										}
									}
								}).addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
									@Override
									public void onComplete(Task<AuthenticationResult> task) {
										Log.d("GPGS", "COMPLETE LOGIN 2");
										// If neither path set m_isAuthenticated,
										// callListenerFinishLogin is still called so the native
										// side learns the attempt ended; any pending flags stay
										// set.
										if (!m_isAuthenticated) {
											Log.d("GPGS", "FAILED LOGIN 2");
											callListenerFinishLogin();
										}
									}
								});
					}
				});

			}
		});
	}

	public void unlockAchievement(String AchievementsID) {
		if (isGoogleAccountConnected) {
			// Like score submission, unlocking is skipped while not connected and starts no
			// sign-in.
			PlayGames.getAchievementsClient(activity).unlock(AchievementsID);
		}
	}
	public void openLeaderboard(String leaderboardStr) {
		if (isGoogleAccountConnected) {
			PlayGames.getLeaderboardsClient(activity).getLeaderboardIntent(leaderboardStr).addOnSuccessListener(new OnSuccessListener<Intent>() {
				@Override
				public void onSuccess(Intent intent) {
					activity.startActivityForResult(intent, 8999);
				}
			});
		} else {
			// Only the general flag is set, so after sign-in onSuccessSignIn opens the
			// all-leaderboards view rather than this leaderboard.
			toLeaderboard = true;
			toAchievement = false;

			tryConnect();
		}
	}

	public void disconnect() {
		//NOT YET IMPLEMENTED...
	}
}
