/*
 * Animates customers who walk in from one screen edge, stop at the horizontal centre, then walk
 * off the opposite edge. Each walk lasts period seconds, split 30, 30 and 40 percent into in,
 * counter and out phases. Each RefLong in timers is one walk in progress. render and advance
 * compute every walk's phase from the clock and share the x, y and phase fields, so the walk
 * handled last in a pass leaves its values there. Near the end of the counter phase a walk raises
 * hitPending once, and the caller collects it through consumeTrigger; computeReward turns elapsed
 * time into a multiple of amount and re-seats the first walk at the matching point of its cycle.
 */
package com.dratatec.tahubulat;

import android.os.SystemClock;

import com.dratatec.engine.OwnCallable;
import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnScheduler;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.sound.OwnBGMPlayer;

import java.math.BigInteger;
import java.util.LinkedList;

public class OrangAuto extends OwnGameObject {

    public SpriteHelper sprite;
    public int yOffset;

    private OwnImage[] frames;
    private int variant;

    private int index;
    private float interval;

    private BigInteger amount;

    /**
     * One walk cycle. startTime is its origin in elapsedRealtime milliseconds, and x keeps the
     * position reached on the last walk-in frame for use during the counter phase. pending stays
     * true until the finished walk has been reset, and done marks that this cycle's hit has
     * already been raised.
     */
    static class RefLong {
        RefLong(long t) {
            startTime = t;
            pending = true;
        }

        int x;
        long startTime;
        boolean pending;
        boolean done;
    }

    private LinkedList<RefLong> timers;

    /**
     * Seconds per walk; equals interval, except that it is held at 2 while interval is below 2.
     */
    private float period;

    private boolean active;

    private int baseY; // floor Y the figure walks on

    public boolean mirrored; // true = walks in from the left and leaves to the right

    private int phase; // 0=in, 1=at counter, 2=out
    private boolean soundPlayed; // prevents double sound play

    private boolean hitPending; // set when served, cleared by consumeTrigger

    /**
     * ImgTemp supplies the in, counter and out frames, chosen by phase 0 to 2. When mirrored, the
     * images are flipped in place, so the caller's array holds the flipped images afterwards. The
     * figure starts just off the edge it enters from, and one walk begins at once.
     */
    public OrangAuto(int in, OwnImage[] ImgTemp, int y , long unitVal, float interval, OwnImage[] spriteFrames, boolean mirrored) {
        super(ImgTemp[0]);
        this.mirrored = mirrored;
        sprite = new SpriteHelper(spriteFrames, 0.3f);
        frames = ImgTemp;
        variant = in;
        if(mirrored) {
            for (int i = 0; i < ImgTemp.length; i++)
                ImgTemp[i] = GraphicUtilities.getInstance2().flip(ImgTemp[i]);
            x = -width;
        } else {
            x = GraphicUtilities.getInstance2().getScreenWidth();
        }
        this.y = y - height;
        baseY = y;
        index = 0;
        this.interval = interval;
        active = false;
        amount = BigInteger.valueOf(unitVal);

        timers = new LinkedList<>();
        timers.add(new RefLong(SystemClock.elapsedRealtime()));

        phase = 0;

        period = interval;
        // Intervals under 2 s get a SchedulePeople that starts overlapping walks every interval
        // while each walk still takes 2 s; at 2 or more, schedule stays null and one walk repeats
        // back to back.
        if (period < 2)
        {
            schedule = new SchedulePeople(period, null);
            period = 2;
        }
    }

    public void setBaseY(int y) {
        baseY = y;
        this.y = y - height;
    }

    /**
     * Milliseconds since the latest walk start. The constructor's walk is never removed, so the -1
     * seed is always replaced.
     */
    public long getElapsedTime()
    {
        long latestTime = -1;
        for (OrangAuto.RefLong timer : timers)
        {
            if(latestTime < timer.startTime) latestTime = timer.startTime;
        }
        return SystemClock.elapsedRealtime() - latestTime;
    }

    /**
     * elapsed arrives in milliseconds and adj in seconds. Time inside the first 60 percent of a
     * cycle is added to adj; past it, the overshoot is subtracted from adj, falling back to plain
     * elapsed when the result is negative.
     */
    public BigInteger computeReward(long elapsed, long adj)
    {
        elapsed /= 1000;

        BigInteger tot = BigInteger.ZERO;

        long calc = elapsed;
        if(calc < interval*6f/10f)
            calc = adj + calc;
        else {
            calc = adj - (long) (calc - interval*6f/10f);
            if (calc < 0)
                calc = elapsed;
        }

        // Whole intervals count once each, and a remainder of at least 60 percent counts as one
        // more. With interval 10, adj 0 and elapsed 27000: calc falls back to 27, div is 2, and
        // the remainder 7 reaches 6, giving 3 times amount; at 25000 the remainder 5 gives 2. The
        // interval > 1 test keeps the modulo off a zero divisor.
        long div = (long) ((calc) / interval);
        BigInteger count = BigInteger.valueOf(calc > 0 && interval > 1 && calc % (long) interval >= interval*6f/10f ? div+1: div);
        tot = count.multiply(amount);

        long adjTime = 0;
        // The first walk is dated back by the remainder of adj plus elapsed so it resumes
        // mid-cycle; with interval 10 and 25 s it starts 5000 ms ago. Under 2 it simply restarts
        // now with adjTime 0.
        if (interval < 2)
        {
            timers.get(0).startTime = SystemClock.elapsedRealtime();
            adjTime = 0;
        } else {
            timers.get(0).startTime = SystemClock.elapsedRealtime() - ((long) ((adj+elapsed) % (long) interval) * 1000);
            adjTime = (long) (calc % (long) interval);
        }

        if(adjTime < period*3f/10f) {
            if(mirrored)
                x = (int)(GraphicUtilities.getInstance2().getScreenWidth() / 2 * (adjTime / (period * 3f / 10f)));
            else
                x = GraphicUtilities.getInstance2().getScreenWidth() - (int)(GraphicUtilities.getInstance2().getScreenWidth() / 2 * (adjTime / (period * 3f / 10f)));

            y = baseY - frames[0].getHeight();
            timers.get(0).x = x;
        }
        else if (adjTime < period*6f/10f) {
            if(mirrored)
                x = GraphicUtilities.getInstance2().getScreenWidth() / 2;
            else
                x = GraphicUtilities.getInstance2().getScreenWidth() - GraphicUtilities.getInstance2().getScreenWidth() / 2;

            y = baseY - frames[1].getHeight();
            timers.get(0).x = x;
        }
        else if (adjTime < period) {
            if(mirrored)
                x = GraphicUtilities.getInstance2().getScreenWidth() / 2 + (int)((GraphicUtilities.getInstance2().getScreenWidth() / 2 + width) * ((adjTime - period * 6f / 10f) / (period * 4f / 10f)));
            else
                x = GraphicUtilities.getInstance2().getScreenWidth() / 2 - (int)((GraphicUtilities.getInstance2().getScreenWidth() / 2 + width) * ((adjTime - period * 6f / 10f) / (period * 4f / 10f)));

            y = baseY - frames[2].getHeight();

        }

        return tot;
    }

    public float getRate()
    {
        return (float) amount.longValue() / (float) interval;
    }

    /**
     * The branch depends on the old interval, since interval is assigned last. An old value under
     * 2 reuses the schedule and keeps period at 2, a drop from 2 or more to below 2 creates the
     * schedule, and otherwise period follows the new value.
     */
    public void setInterval(float inf)
    {
        if(interval<2)
        {
            schedule.setInterval(inf);
            period = 2;
        } else if(interval>=2&&inf<2)
        {
            schedule = new SchedulePeople(inf, null);
            period = 2;
        } else period = inf;


        interval = inf;

    }

    @Override
    public void dispose() {
        for (int i = 0; i < frames.length; ++i)
            frames[i].dispose();
    }

    /**
     * Null until an interval below 2 is set in the constructor or setInterval; its tick gates when
     * another walk may start.
     */
    private SchedulePeople schedule;

    @Override
    public void render(OwnGraphics gfxTemp)
    {
        setBaseY(((MainGame)OwnGameController.instance).getFloorY()-10);
        long timeMod = SystemClock.elapsedRealtime();

        for (OrangAuto.RefLong timer : timers)
        {
            // Seconds into this walk, matched against 30, 60 and 100 percent of period; with
            // period 2 the boundaries are 0.6, 1.2 and 2 s.
            float progress = (float) (timeMod - timer.startTime) / (float) 1000;

            if (progress < period*3/10f) {

                if(mirrored)
                    x = (int) (GraphicUtilities.getInstance2().getScreenWidth() / 2 * (progress / (period * 3f / 10f)));
                else
                    x = GraphicUtilities.getInstance2().getScreenWidth() - (int) (GraphicUtilities.getInstance2().getScreenWidth() / 2 * (progress / (period * 3f / 10f)));

                y = baseY - frames[0].getHeight() + yOffset;
                phase = 0;
                timer.done = false;
                timer.x = x;
            }
            else if (progress < period*6/10f) {
                // The stop point is the x stored on the last walk-in frame, not a freshly computed
                // centre.
                x = timer.x;
                y = baseY - frames[1].getHeight() + yOffset;

                // Phase 1: at counter — roll for sound (only once per arrival)
                if (phase == 0 && !soundPlayed && OwnUtilities.getInstance().randomInt(0, 100) < 30) {
                    soundPlayed = true;
                    OwnBGMPlayer.getInstance().playSfx(11);
                }
                if (!hitPending)
                    active = true;

                // Signal 0.4 seconds before leaving the counter
                if (!timer.done && (period*6/10f) - progress <= 0.4f) {
                    hitPending = true;
                    active = false;
                    timer.done = true;
                }
                phase = 1;
            }
            else if (progress < period) {
                // Raises the hit here when no frame fell inside the last 0.4 s of the counter
                // phase, so each walk still raises it exactly once.
                if(!timer.done) {
                    hitPending = true;
                    active = false;
                    timer.done = true;
                }
                progress -= period*6/10f;

                if(mirrored)
                    x = GraphicUtilities.getInstance2().getScreenWidth() / 2 + (int) ((GraphicUtilities.getInstance2().getScreenWidth() / 2 + width) * (progress / (period * 4f / 10f)));
                else
                    x = GraphicUtilities.getInstance2().getScreenWidth() / 2 - (int) ((GraphicUtilities.getInstance2().getScreenWidth() / 2 + width) * (progress / (period * 4f / 10f)));

                y = baseY - frames[2].getHeight() + yOffset;
                phase = 2;
            }
            else if (timer.pending) {
                reset();
                timer.pending = false;
            }

            // Drawn right after its own position is computed, so overlapping walks each appear at
            // their own spot despite the shared x and y.
            if(timer.pending) {
                frames[phase].drawAt(gfxTemp, x, y);
            }
        }

        if (schedule==null)
        {
            for (OrangAuto.RefLong timer : timers)
            {
                float progress = (float) (timeMod - timer.startTime) / (float) 1000;
                if (progress >= period) {
                    timer.startTime = timeMod;
                    timer.pending = true;
                    break;
                }
            }
        }
        else if (schedule!=null&&schedule.tick(OwnGameController.deltaTime)) {
            boolean adding = true;

            for (OrangAuto.RefLong timer : timers)
            {
                float progress = (float) (timeMod - timer.startTime) / (float) 1000;
                if (progress >= period) {
                    timer.startTime = timeMod;
                    adding = false;
                    timer.pending = true;
                    break;
                }
            }

            if (adding) {
                timers.add(new RefLong(timeMod));
            }

        }

    }

    /**
     * Runs the same walk updates, hit signalling and restarts as render, but without drawing, the
     * counter sound, the floor refresh or yOffset.
     */
    public void advance() {
        long timeMod = SystemClock.elapsedRealtime();

        for (RefLong timer : timers) {
            float progress = (timeMod - timer.startTime) / 1000f;

            if (progress < period * 3f / 10f) {
                if (mirrored)
                    x = (int) (GraphicUtilities.getInstance2().getScreenWidth() / 2 * (progress / (period * 3f / 10f)));
                else
                    x = GraphicUtilities.getInstance2().getScreenWidth() - (int) (GraphicUtilities.getInstance2().getScreenWidth() / 2 * (progress / (period * 3f / 10f)));
                y = baseY - frames[0].getHeight();
                phase = 0;
                timer.done = false;
                timer.x = x;
            } else if (progress < period * 6f / 10f) {
                x = timer.x;
                y = baseY - frames[1].getHeight();
                if (!hitPending)
                    active = true;
                if (!timer.done && period * 6f / 10f - progress <= 0.4f) {
                    hitPending = true;
                    active = false;
                    timer.done = true;
                }
                phase = 1;
            } else if (progress < period) {
                if (!timer.done) {
                    hitPending = true;
                    active = false;
                    timer.done = true;
                }
                progress -= period * 6f / 10f;
                if (mirrored)
                    x = GraphicUtilities.getInstance2().getScreenWidth() / 2 + (int) ((GraphicUtilities.getInstance2().getScreenWidth() / 2 + width) * (progress / (period * 4f / 10f)));
                else
                    x = GraphicUtilities.getInstance2().getScreenWidth() / 2 - (int) ((GraphicUtilities.getInstance2().getScreenWidth() / 2 + width) * (progress / (period * 4f / 10f)));
                y = baseY - frames[2].getHeight();
                phase = 2;
            } else if (timer.pending) {
                reset();
                timer.pending = false;
            }
        }

        if (schedule == null) {
            for (RefLong timer : timers) {
                float progress = (timeMod - timer.startTime) / 1000f;
                if (progress >= period) {
                    timer.startTime = timeMod;
                    timer.pending = true;
                    break;
                }
            }
        } else if (schedule != null && schedule.tick(OwnGameController.deltaTime)) {
            boolean adding = true;
            for (RefLong timer : timers) {
                float progress = (timeMod - timer.startTime) / 1000f;
                if (progress >= period) {
                    timer.startTime = timeMod;
                    adding = false;
                    timer.pending = true;
                    break;
                }
            }
            if (adding) {
                timers.add(new RefLong(timeMod));
            }
        }
    }

    /**
     * Returns the stored x of the first walk within 0.4 s of leaving the counter or past that
     * point, which matches when hitPending is raised; -200 means there is no such walk.
     */
    public int getLeadX() {
        for (RefLong timer : timers) {
            float progress = (SystemClock.elapsedRealtime() - timer.startTime) / 1000f;
            float timeLeft = period * 6f / 10f - progress;
            if (timeLeft <= 0.4f) {
                return timer.x;
            }
        }
        return -200;
    }

    /**
     * soundPlayed is cleared for the next arrival, but the return sound sets it again, which
     * silences the counter and consumeTrigger sounds for that cycle. x goes to the right edge
     * whichever way the figure walks.
     */
    public void reset()
    {

        active = false;
        soundPlayed = false;
        x = GraphicUtilities.getInstance2().getScreenWidth();

        // 30% chance of a sound when returning to the queue
        if (OwnUtilities.getInstance().randomInt(0, 100) < 30) {
            soundPlayed = true;
            OwnBGMPlayer.getInstance().playSfx(10);
        }
    }

    public boolean isAtPeak() {
        return phase == 1;
    }

    /**
     * Returns true once per pending hit and clears it so the next walk can raise another. The
     * delayed sound is skipped if any sound already played since the last reset.
     */
    public boolean consumeTrigger() {
        if (hitPending) {
            hitPending = false;
            // 30% chance of one of two sounds, played after half a second
            if (!soundPlayed && OwnUtilities.getInstance().randomInt(0, 100) < 30) {
                soundPlayed = true;
                new OwnScheduler(new OwnCallable()
                {
                    @Override
                    public void call()
                    {
                        OwnBGMPlayer.getInstance().playSfx(12 + OwnUtilities.getInstance().randomInt(0, 1));
                    }
                }, 0.5f);
            }
            return true;
        }
        return false;
    }

    public BigInteger getAmount() {
        return amount;
    }

}
