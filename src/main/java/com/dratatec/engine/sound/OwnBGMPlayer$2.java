/*
 * Mirror of OwnBGMPlayer$1: on API 16 and later it releases the finished player, recreates
 * currentPlayer from this$0.uri with val$activity as context, and chains it after nextPlayer so
 * the two players alternate.
 */
package com.dratatec.engine.sound;

import android.media.MediaPlayer;

import com.dratatec.engine.OwnActivity;

class OwnBGMPlayer$2 implements MediaPlayer.OnCompletionListener {
    OwnActivity val$activity;
    OwnBGMPlayer this$0;

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mp.release();
            this.this$0.currentPlayer = new MediaPlayer();
            try {
                this.this$0.currentPlayer.setDataSource(this.val$activity, this.this$0.uri);
                this.this$0.currentPlayer.prepare();
            } catch (Exception e) {}
            this.this$0.currentPlayer.setVolume(0.5f, 0.5f);
            this.this$0.nextPlayer.setNextMediaPlayer(this.this$0.currentPlayer);
        }
    }
}
