/*
 * Exercises ReportActivity's support chat against the local account server. Each test queues
 * replies in the order the activity sends its requests and opens the chat with a thread number and
 * a chat id as extras. It then waits with AccountServerRule.await, because requests finish on
 * background threads. rows builds message-list replies, ids flattens the adapter into a comma
 * list, and cached counts the rows in DBHelper's message table. Together they check that the first
 * list is cached, that ten messages show with older ones behind a tap, that a sent message takes
 * the server's id and time, and that a failed send shows a toast.
 */
package com.dratatec.ownconnectsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountSupportChatTest {
    @Rule
    public AccountServerRule rule = new AccountServerRule();

    // The extras and the row fields of a chat, built as ReportActivity builds them.
    static final String THREAD = new String(SDKMethods.buildString(new int[] {-1261018839,180959528,589994023,496220639,315234293,1916899537}, new int[] {23,17,15,7,17,24}));
    static final String CHAT = new String(SDKMethods.buildString(new int[] {1042192465,591454458,-932076399,-1017178294,-1935363864,-504979705}, new int[] {6,9,10,19,21,18}));
    /**
     * These names are used only through rows: index 0 gets the message number that ids later reads
     * back as the item id, index 2 gets the text and index 3 gets the time.
     */
    static final String[] FIELDS = {
            new String(SDKMethods.buildString(new int[] {-962616344,1931831153,-1032155065,1233753382,631914945,-831656504,1826969869,-314119716}, new int[] {20,19,11,10,2,13,17,9})),
            new String(SDKMethods.buildString(new int[] {1674236666,-289826572,1528212125,-420623344,-1063116085,423180866}, new int[] {9,15,9,10,1,15})),
            new String(SDKMethods.buildString(new int[] {2012133023,1526860490,-1221587513,1323824669,-806174083,1915978122,-1960048013}, new int[] {7,1,20,17,9,15,19})),
            new String(SDKMethods.buildString(new int[] {1899586713,2060120039,-936170045,1493425125,1923088876,-113634481,-1440717916,2049904036,1802178287,342183278}, new int[] {15,17,2,6,24,15,23,2,19,16}))};

    // Messages 1..count of the support side, one minute apart.
    static String rows(int count) throws Exception {
        return rows(1, count);
    }

    /**
     * Builds one JSON object per number from first to last inclusive, stamped with minute i, so
     * message 12 gets minute 12. The list is wrapped as the second element after a leading 1, the
     * reply shape the activity treats as a successful list.
     */
    static String rows(int first, int last) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = first; i <= last; i++) {
            rows.put(new JSONObject().put(FIELDS[0], i).put(FIELDS[1], 2).put(FIELDS[2], "answer " + i)
                    .put(FIELDS[3], String.format("2026-12-17 10:%02d:00", i)));
        }
        return "b64xor [1," + rows + "]";
    }

    /**
     * Writes "more" for a load-more row and the message id otherwise, each followed by a comma.
     * For example, a load-more row followed by messages 3 to 12 reads "more,3,4,...,12,".
     */
    static String ids(ListReportArrayAdapter adapter) {
        String s = "";
        for (int i = 0; i < adapter.getCount(); i++) s += (adapter.isLoadMore(i) ? "more" : adapter.getItem(i).id) + ",";
        return s;
    }

    ReportActivity open() {
        // The thread extra is an int and the chat extra a string, and the chat id is expected to
        // be sent as a field of the first request.
        Intent intent = new Intent().putExtra(THREAD, 5).putExtra(CHAT, "chat-5");
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    /**
     * Counts every row of the message table with no selection, so the result measures the whole
     * cache of this test's application.
     */
    static int cached() {
        return DBHelper.getInstance(RuntimeEnvironment.getApplication()).queryCount(DBHelper.MESSAGE_TABLE, null, null, null, null, null, null, null);
    }

    @Test
    public void listIsSyncedIntoTheCacheAndOlderMessagesLoadOnTap() throws Exception {
        // Twelve messages answer the first request and an empty list answers the second, so the
        // later sync adds nothing to the twelve.
        rule.start(rows(12), "b64xor [1,[]]");
        ReportActivity chat = open();
        ListView list = chat.findViewById(R.id.T);
        ListReportArrayAdapter adapter = (ListReportArrayAdapter) list.getAdapter();
        AccountServerRule.await(() -> adapter.getCount() > 0);

        assertTrue(rule.sent(0, "chat-5"));
        // All twelve messages are cached although only ten are shown: the expected ids start with
        // the load-more row, then messages 3 to 12.
        assertEquals(12, cached());
        assertEquals("more,3,4,5,6,7,8,9,10,11,12,", ids(adapter));

        // Tapping position 0, the load-more row, brings in messages 1 and 2. The only other reply
        // is empty, so these two can only come from the cache.
        list.performItemClick(null, 0, 0);
        AccountServerRule.await(() -> rule.server.log().size() == 2);
        assertEquals("1,2,3,4,5,6,7,8,9,10,11,12,", ids(adapter));
        // The background sync asks only for what came after the newest cached message.
        assertTrue(rule.sent(1, "2026-12-17 10:12:00"));
    }

    @Test
    public void sentMessageTakesTheServerIdAndIsCached() throws Exception {
        // There are three replies: the first list, an empty sync answer and the send answer. The
        // sent message takes the send answer's two items as its id and time, and the send is the
        // third request, index 2 in the log.
        rule.start(rows(2), "b64xor [1,[]]", "b64xor [1,[901,\"2026-12-17 11:00:00\"]]");
        ReportActivity chat = open();
        ListReportArrayAdapter adapter = (ListReportArrayAdapter) ((ListView) chat.findViewById(R.id.T)).getAdapter();
        AccountServerRule.await(() -> adapter.getCount() == 2);

        ((EditText) chat.findViewById(R.id.t)).setText("Halo");
        chat.findViewById(R.id.n).performClick();
        // The wait ends once the last item's id is 901, the id taken from the send reply.
        AccountServerRule.await(() -> "901".equals(adapter.getItem(adapter.getCount() - 1).id));

        assertTrue(rule.sent(2, "Halo"));
        ReportMessage sent = adapter.getItem(2);
        assertEquals("Halo", sent.message);
        assertEquals("2026-12-17 11:00:00", sent.time);
        // The cache grows from two rows to three, so the sent message is stored as well as shown,
        // and the input field is emptied.
        assertEquals(3, cached());
        assertEquals("", ((EditText) chat.findViewById(R.id.t)).getText().toString());
    }

    @Test
    public void repliesAndMessagesInARowKeepTheirOrderAndOlderMessagesStayReachable() throws Exception {
        // The server answers strictly in this order. The expected list keeps the load-more row in
        // front, puts 901 ahead of 13 and 14, and puts 902 last.
        rule.start(rows(12), rows(13, 14), "b64xor [1,[901,\"2026-12-17 11:00:00\"]]", "b64xor [1,[]]", "b64xor [1,[902,\"2026-12-17 11:01:00\"]]");
        ReportActivity chat = open();
        ListReportArrayAdapter adapter = (ListReportArrayAdapter) ((ListView) chat.findViewById(R.id.T)).getAdapter();
        AccountServerRule.await(() -> adapter.getCount() > 0);

        ((EditText) chat.findViewById(R.id.t)).setText("Halo");
        chat.findViewById(R.id.n).performClick();
        // Each send waits for its own id before the next text is typed, so the second send never
        // overlaps the first.
        AccountServerRule.await(() -> ids(adapter).contains("901,"));
        ((EditText) chat.findViewById(R.id.t)).setText("Lagi");
        chat.findViewById(R.id.n).performClick();
        AccountServerRule.await(() -> ids(adapter).contains("902,"));
        assertEquals("more,3,4,5,6,7,8,9,10,11,12,901,13,14,902,", ids(adapter));
    }

    @Test
    public void aMessageThatCannotBeSentSaysSo() throws Exception {
        rule.start(rows(2), "b64xor [1,[]]");
        ReportActivity chat = open();
        ListReportArrayAdapter adapter = (ListReportArrayAdapter) ((ListView) chat.findViewById(R.id.T)).getAdapter();
        AccountServerRule.await(() -> adapter.getCount() == 2);
        // Stopping the server after the first list makes the send fail. The test passes once
        // string B is the latest toast, and await throws if that never happens.
        rule.server.stop();

        ((EditText) chat.findViewById(R.id.t)).setText("Halo");
        chat.findViewById(R.id.n).performClick();
        AccountServerRule.await(() -> chat.getString(R.string.B).equals(ShadowToast.getTextOfLatestToast()));
    }
}
