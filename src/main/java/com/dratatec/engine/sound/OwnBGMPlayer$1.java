/*
 * Completion listener that works only on API 16 and later. It releases the finished player, builds
 * a fresh nextPlayer from this$0.uri using val$activity as context, and chains it after
 * currentPlayer with setNextMediaPlayer.
 */
package com.dratatec.engine.sound;

import android.media.MediaPlayer;

import com.dratatec.engine.OwnActivity;

class OwnBGMPlayer$1 implements MediaPlayer.OnCompletionListener {
    OwnActivity val$activity;
    OwnBGMPlayer this$0;

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mp.release();
            this.this$0.nextPlayer = new MediaPlayer();
            try {
                this.this$0.nextPlayer.setDataSource(this.val$activity, this.this$0.uri);
                this.this$0.nextPlayer.prepare();
            } catch (Exception e) {}
            // The volume is fixed at 0.5 and does not follow OwnBGMPlayer's musicVolume.
            this.this$0.nextPlayer.setVolume(0.5f, 0.5f);
            this.this$0.currentPlayer.setNextMediaPlayer(this.this$0.nextPlayer);
        }
    }
}
