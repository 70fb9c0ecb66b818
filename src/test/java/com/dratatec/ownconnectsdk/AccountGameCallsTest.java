/*
 * Runs the account SDK calls a game makes and checks the callback each one produces, for one
 * success and one failure per call. The answers passed to rule.start are taken in call order,
 * which is why rule.sent indexes match the order of the calls. A single Recorder is registered for
 * every listener and turns each callback into one line in calls. answer runs one call at a time
 * and returns the first line it adds.
 */
package com.dratatec.ownconnectsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dratatec.engine.OwnActivity;
import com.dratatec.ownengine.sdk.ownconnectsdk.OwnConWrapper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The SDK calls the game makes, each answered by the server stand-in, success and failure. */
@RunWith(RobolectricTestRunner.class)
public class AccountGameCallsTest {
    /**
     * Public so JUnit can apply the rule.
     */
    @Rule
    public AccountServerRule rule = new AccountServerRule();

    /**
     * Shared by every Recorder instance through the enclosing test.
     */
    final List<String> calls = new ArrayList<String>();

    // Records what each listener gets, as the game's JavaHelper and IAPManager would receive it.
    class Recorder implements UserCodeListener, FriendlyGiftListener, TahuBulatListener, IAPListener {
        /**
         * Joins the parts with single spaces; a JSONArray prints as its JSON text, so a claim
         * becomes "claim 3 [\"friend-1\"]".
         */
        void add(Object... parts) { String s = ""; for (Object p : parts) s += (s.isEmpty() ? "" : " ") + p; calls.add(s); }
        public void getUserCodeSuccess(String userCode) { add("userCode", userCode); }
        public void isGetUserCodeFailed(String output) { add("userCodeFailed", output); }
        public void isCheckUserCodeFailed(String output) { add("checkFailed", output); }
        public void isSetPlayerNameSuccess(JSONArray output) { add("name", output); }
        public void isSetPlayerNameFailed(String output, String more) { add("nameFailed", output, more); }
        public void isupdateUserCodeSuccess(JSONArray output) { add("update", output); }
        public void isupdateUserCodeFailed(String output, String code) { add("updateFailed", output, code); }
        public void friendGetGiftSuccess(JSONArray output) { add("friendGift", output); }
        public void friendGetGiftFailed(String output) { add("friendGiftFailed", output); }
        public void playerClaimGiftSuccess(int reward, JSONArray friends) { add("claim", reward, friends); }
        public void playerClaimGiftFailed(String output) { add("claimFailed", output); }
        public void setSensusTabul1Success(JSONArray output) { add("census1", output); }
        public void isSetSensusTabul1Failed(String output, String more) { add("census1Failed", output, more); }
        public void getDataSensusTabul2Success(JSONArray data, int max) { add("census2Data", data, max); }
        public void isGetDataSensusTabul2Failed(String output) { add("census2DataFailed", output); }
        public void submitSensusTabul2Success(JSONArray output) { add("census2", output); }
        public void isSubmitSensusTabul2Failed(String output, int next) { add("census2Failed", output, next); }
        public void isGetListPostMemeSuccess(JSONArray data, int total) { add("memes", data, total); }
        public void isGetListPostMemeFailed(String output) { add("memesFailed", output); }
        public void isRefreshListPostMemeSuccess(JSONArray data, int total) { add("refresh", data, total); }
        public void isRefreshListPostMemeFailed(String output) { add("refreshFailed", output); }
        public void isLikePostMemeSuccess(boolean status) { add("like", status); }
        public void isLikePostMemeFailed(String output) { add("likeFailed", output); }
        public void isSubmitPostMemeSuccess(JSONArray output) { add("submit", output); }
        public void isSubmitPostMemeFailed(String output) { add("submitFailed", output); }
        public void loadIAPData(JSONArray output) { add("iapData", output); }
        public void isGetIAPDataFailed(String output) { add("iapDataFailed", output); }
        public void isSendIAPSuccess(JSONArray output) { add("iap", output); }
        public void isSendIAPFailed(String output) { add("iapFailed", output); }
    }

    SDKMethods sdk;

    /**
     * The native library is loaded before the wrapper is initialized with a fully set-up activity.
     * The gift, census and purchase listeners go to the recorder; the user-code listener is left
     * as initialization sets it.
     */
    @Before
    public void setUp() {
        System.loadLibrary("ownengine");
        OwnConWrapper.Initialize(Robolectric.buildActivity(OwnActivity.class).setup().get());
        sdk = SDKMethods.getInstance();
        Recorder recorder = new Recorder();
        sdk.setFriendlyGiftListener(recorder);
        sdk.setTahuBulatListener(recorder);
        sdk.setIAPListener(recorder);
    }

    // Runs one call and waits for its answer.
    String answer(Runnable call) throws Exception {
        // Returns the first line added after the call. This assumes each call produces exactly one
        // callback, and that no earlier answer is still on its way.
        int before = calls.size();
        call.run();
        AccountServerRule.await(() -> calls.size() > before);
        return calls.get(before);
    }

    @Test
    public void userCodeAndPlayerNameThroughOwnConWrapper() throws Exception {
        // Five answers for five requests: the first goes to the wrapper, the other four to the
        // recorder.
        rule.start("xor [1,\"UC9\"]", "xor [1,\"UC9\"]", "xor [0,\"unknown\"]", "b64xor [1,\"ok\"]", "b64xor [0,\"taken\",\"Budi\"]");
        OwnConWrapper wrapper = OwnConWrapper.getInstance();
        // After initialization the wrapper itself is the user-code and login listener.
        assertSame(wrapper, sdk.getUserCodeListener());
        assertSame(wrapper, sdk.getLoginAndRegisterListener());
        // The wrapper hands its answer to the native side.
        wrapper.tryGetUserCode("player-1");
        // Waits until the first request has reached the server.
        AccountServerRule.await(() -> rule.server.log().size() == 1);
        assertTrue(rule.sent(0, "player-1"));
        // The answer reaches the wrapper on the main looper before the next listener is set.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        sdk.setUserCodeListener(new Recorder());
        assertEquals("userCode UC9", answer(() -> wrapper.tryGetUserCode("player-1")));
        // The static session id is sent with the next request; sent(2, 77) checks that the third
        // request carries it.
        SDKMethods.sessionId = 77;
        assertEquals("userCodeFailed unknown", answer(() -> wrapper.tryGetUserCode("player-1")));
        assertTrue(rule.sent(2, 77));
        assertEquals("name [1,\"ok\"]", answer(() -> wrapper.setPlayerName("UC9", "ayu@example.com", "Ayu")));
        // A failure with two message parts reports both, space-joined.
        assertEquals("nameFailed taken Budi", answer(() -> wrapper.setPlayerName("UC9", "ayu@example.com", "Budi")));
        assertTrue(rule.sent(4, "Budi"));
    }

    @Test
    public void giftsAndCensus() throws Exception {
        // Ten answers in pairs, success then failure, for claim, friend gift, first census, second
        // census data and second census submit.
        rule.start("xor [1,3,[\"friend-1\"]]", "xor [0,\"used\"]", "xor [1,\"gift\"]", "plain [\"offline\"]",
                "b64xor [1]", "b64xor [0,\"no\",\"later\"]", "b64xor [1,[\"q1\",\"q2\"],5]", "b64xor [0,\"closed\"]",
                "b64xor [1,\"saved\"]", "b64xor [0,\"done\",1700000000]");
        // A successful claim passes the reward as an int and the friend list as an array.
        assertEquals("claim 3 [\"friend-1\"]", answer(() -> sdk.claimGift("UC9", "UC8")));
        assertTrue(rule.sent(0, "UC8"));
        assertEquals("claimFailed used", answer(() -> sdk.claimGift("UC9", "UC8")));
        assertEquals("friendGift [1,\"gift\"]", answer(() -> sdk.friendGetGift("UC9", "UC8", "reward-1")));
        // An answer without a leading status still reaches the failure callback, with its first
        // element as the message.
        assertEquals("friendGiftFailed offline", answer(() -> sdk.friendGetGift("UC9", "UC8", "reward-1")));
        assertEquals("census1 [1]", answer(() -> sdk.setSensusTabul1("UC9", 2, "Bandung")));
        assertTrue(rule.sent(4, "Bandung"));
        assertEquals("census1Failed no later", answer(() -> sdk.setSensusTabul1("UC9", 2, "Bandung")));
        assertEquals("census2Data [\"q1\",\"q2\"] 5", answer(() -> sdk.getDataSensusTabul2("UC9", 1)));
        assertEquals("census2DataFailed closed", answer(() -> sdk.getDataSensusTabul2("UC9", 1)));
        assertEquals("census2 [1,\"saved\"]", answer(() -> sdk.submitSensusTabul2("UC9", 1, 3)));
        // The submit failure passes its second value as an int; 1700000000 fits in an int.
        assertEquals("census2Failed done 1700000000", answer(() -> sdk.submitSensusTabul2("UC9", 1, 3)));
    }

    @Test
    public void memeBoardAndPurchases() throws Exception {
        // Ten answers in pairs, success then failure, for list, refresh, like, submit and
        // purchase.
        rule.start("b64xor [1,[{\"id\":4}],20]", "b64xor [0,\"empty\"]", "b64xor [1,[{\"id\":5}],21]", "b64xor [0,\"late\"]",
                "b64xor [1,true]", "b64xor [0,\"twice\"]", "b64xor [1,\"posted\"]", "b64xor [0,\"too long\"]",
                "xor [1,\"order-1\"]", "xor [0,\"bad receipt\"]");
        // Listing returns the page of posts and the total count as separate arguments.
        assertEquals("memes [{\"id\":4}] 20", answer(() -> sdk.getListPostMeme("UC9", 0, 10, 1)));
        assertEquals("memesFailed empty", answer(() -> sdk.getListPostMeme("UC9", 0, 10, 1)));
        assertEquals("refresh [{\"id\":5}] 21", answer(() -> sdk.refreshListPostMeme("UC9", 4, 10)));
        assertEquals("refreshFailed late", answer(() -> sdk.refreshListPostMeme("UC9", 4, 10)));
        // A like answer's second element arrives as a boolean.
        assertEquals("like true", answer(() -> sdk.likePostMeme("UC9", 4, 1)));
        assertEquals("likeFailed twice", answer(() -> sdk.likePostMeme("UC9", 4, 1)));
        assertEquals("submit [1,\"posted\"]", answer(() -> sdk.submitPostMeme("UC9", 4, 0, "a meme")));
        assertTrue(rule.sent(6, "a meme"));
        assertEquals("submitFailed too long", answer(() -> sdk.submitPostMeme("UC9", 4, 0, "a meme")));
        assertEquals("iap [1,\"order-1\"]", answer(() -> sdk.sendIAP("UC9", "IDR", "GPA.1", "coins_1", "receipt", 15000, "ID", "com.example.game")));
        // The ninth request carries the order id.
        assertTrue(rule.sent(8, "GPA.1"));
        assertEquals("iapFailed bad receipt", answer(() -> sdk.sendIAP("UC9", "IDR", "GPA.1", "coins_1", "receipt", 15000, "ID", "com.example.game")));
    }
}
