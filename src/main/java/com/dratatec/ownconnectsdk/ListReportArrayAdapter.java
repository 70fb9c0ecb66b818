/*
 * Backs a chat-style list of report messages in which an optional "load more" placeholder row can
 * sit among the messages. Every mutator writes the same change to both the private messages list
 * and the ArrayAdapter's own storage, so both hold the same items in the same order. The
 * placeholder is a fixed String marker rather than a ReportMessage, which is why getItem and
 * getView test for it with isLoadMore before casting. markSending and markSent keep a set of ids
 * whose outgoing bubbles getView draws with a different background until they are marked sent.
 */
package com.dratatec.ownconnectsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListReportArrayAdapter extends ArrayAdapter {
    /**
     * Holds ReportMessage objects and marker Strings; getCount and getItem read only this list,
     * and removeLoadMore relies on its indexes matching the superclass storage.
     */
    private List messages = new ArrayList();
    private ProgressBar progressBar;
    /**
     * Shared by every getView call and replaced on each one, so it only ever refers to the holder
     * of the row currently being bound.
     */
    private ViewHolder viewHolder;
    /**
     * Ids passed to markSending and not yet to markSent; markSending skips ids already present, so
     * each id appears at most once.
     */
    private ArrayList<String> markedIds = new ArrayList<String>();

    public ListReportArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    /**
     * The index must lie within 0..size of both lists; inserting into only one would shift every
     * later row out of line with the other.
     */
    public void insertAt(int index, ReportMessage object) {
        messages.add(index, object);
        super.insert(object, index);
    }

    public void append(ReportMessage object) {
        messages.add(object);
        super.add(object);
    }

    /**
     * Puts the marker at position 0 of both lists, so the placeholder becomes the top row; calling
     * this twice adds two markers.
     */
    public void addLoadMore() {
        messages.add(0,new String(SDKMethods.buildString(new int[]{15182364,1382289911,-232149499,-711496264,870138371,-357699996,-1901427680,-232435209,-2145214853,1319154542},new int[]{5,24,19,22,8,19,13,10,9,24})));
        super.insert(new String(SDKMethods.buildString(new int[]{15182364,1382289911,-232149499,-711496264,870138371,-357699996,-1901427680,-232435209,-2145214853,1319154542},new int[]{5,24,19,22,8,19,13,10,9,24})), 0);
    }
    @Override
    public void clear() {
        messages.clear();
        super.clear();
    }
    @Override
    public ReportMessage getItem(int index) {
        if(messages.get(index) != null && !isLoadMore(index)) {
            return (ReportMessage)this.messages.get(index);
        } else {
            return null;
        }
    }
    /**
     * String.equals compares content, so any String holding the marker text counts as a
     * placeholder, while a ReportMessage entry gives false.
     */
    public boolean isLoadMore(int index) {
        return messages.get(index).equals(new String(SDKMethods.buildString(new int[]{15182364,1382289911,-232149499,-711496264,870138371,-357699996,-1901427680,-232435209,-2145214853,1319154542},new int[]{5,24,19,22,8,19,13,10,9,24})));
    }

    public void removeItem(ReportMessage object) {
        messages.remove(object);
        super.remove(object);
    }

    /**
     * Clears the id so getView falls back to the normal outgoing background; an id that was never
     * marked is ignored.
     */
    public void markSent(String id) {
        if(markedIds.contains(id)) {
            markedIds.remove(id);
        }
    }
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView titleTextView;
        TextView nameTextView;
        TextView dateTextView;
        LinearLayout bubbleLayout;
        ReportMessage reportMessageObject;
        LinearLayout defaultLayout;
        LinearLayout placeholderLayout;
        View row = convertView;

        // On first inflation the child views are looked up once and cached in a holder kept as the
        // row's tag; recycled rows read that holder back instead of searching again.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.g, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.placeholderLayout = (LinearLayout)row.findViewById(R.id.Y);
            viewHolder.bubbleContainer = (LinearLayout)row.findViewById(R.id.e0);
            viewHolder.messageBubble = (LinearLayout)row.findViewById(R.id.f0);
            viewHolder.dateText = (TextView) row.findViewById(R.id.l0);
            viewHolder.nameText = (TextView) row.findViewById(R.id.V);
            viewHolder.titleText = (TextView) row.findViewById(R.id.d0);
            viewHolder.statusIcon = (ImageView) row.findViewById(R.id.A);
            viewHolder.overlayFrame = (FrameLayout) row.findViewById(R.id.z);
            viewHolder.loadingBar = (ProgressBar) row.findViewById(R.id.Z);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)row.getTag();
        }
        titleTextView = viewHolder.titleText;
        dateTextView = viewHolder.dateText;
        nameTextView = viewHolder.nameText;
        bubbleLayout = viewHolder.bubbleContainer;
        defaultLayout = viewHolder.messageBubble;
        placeholderLayout = viewHolder.placeholderLayout;
        ImageView statusImageView = (ImageView) viewHolder.statusIcon;
        FrameLayout progressiveLayout = (FrameLayout) viewHolder.overlayFrame;
        progressBar = (ProgressBar) viewHolder.loadingBar;

        // A placeholder row only swaps which inner layout is visible; the bubble's contents are
        // left stale because they are hidden.
        if(isLoadMore(position)) {
            defaultLayout.setVisibility(View.GONE);
            placeholderLayout.setVisibility(View.VISIBLE);
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
            // Tags the progress bar with the row position followed by a fixed suffix, so position
            // 3 gives "3" plus that suffix.
            progressBar.setTag(position+new String(SDKMethods.buildString(new int[]{1334420902},new int[]{2})));
            progressBar.setVisibility(View.INVISIBLE);
            reportMessageObject = getItem(position);
            String userName = new String(SDKMethods.buildString(new int[]{},new int[]{}));
            // Type 1 messages are labelled with the saved user code and left-aligned text; every
            // other type gets a fixed label and right-aligned text.
            if (reportMessageObject.type == 1) {
                nameTextView.setGravity(Gravity.LEFT);
                dateTextView.setGravity(Gravity.LEFT);
                titleTextView.setGravity(Gravity.LEFT);
                userName = SDKMethods.savedUserCode;
            } else {
                nameTextView.setGravity(Gravity.RIGHT);
                dateTextView.setGravity(Gravity.RIGHT);
                titleTextView.setGravity(Gravity.RIGHT);
                userName = new String(SDKMethods.buildString(new int[]{674864747,-651988409,409801889,1768125793,1847651615},new int[]{21,22,16,24,24}));
            }

            // The stored date string is parsed with one pattern and rewritten with a second
            // pattern for display; a parse failure only prints a stack trace.
            Date date = null;
            try {
                date = new SimpleDateFormat(new String(SDKMethods.buildString(new int[]{369112986,-780564585,995769538,-1491178014,-488259801,-968021507,1155434331,380483668,1682815491,-757904253,-1589972478,-1542173479,-1573294814,-682815842,-1296652431,1832118551,-191977316,-966665017,805321127},new int[]{4,16,7,14,13,16,20,23,24,5,4,23,2,6,15,24,14,6,7}))).parse(reportMessageObject.date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String jstime = new SimpleDateFormat(new String(SDKMethods.buildString(new int[]{1493413265,-1298772140,-500365059,2068702597,-373437265,216325412,1035021822,-1925407934,-471086548,-63008638,-385816494,-1308030024,-197487449,-1453925684,423570280},new int[]{2,12,16,16,21,12,8,15,11,2,21,13,16,9,3}))).format(date);

            // Progress bar, overlay and status icon are hidden on every bind, so none of them
            // carries over from a recycled row.
            progressBar.setVisibility(View.INVISIBLE);
            progressiveLayout.setVisibility(View.GONE);
            statusImageView.setVisibility(View.GONE);
            nameTextView.setText(userName);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(reportMessageObject.message);

            dateTextView.setText(jstime);

            // Type 1 bubbles sit on the right with one of two backgrounds depending on whether
            // their id is in markedIds; other types sit on the left with a third background.
            if (reportMessageObject.type == 1) {
                if(markedIds.contains(reportMessageObject.id)) {
                    defaultLayout.setBackgroundResource(R.drawable.c);
                } else {
                    defaultLayout.setBackgroundResource(R.drawable.b);
                }
                bubbleLayout.setGravity(Gravity.RIGHT);
            } else {
                defaultLayout.setBackgroundResource(R.drawable.a);
                bubbleLayout.setGravity(Gravity.LEFT);
            }
        }
        return row;
    }

    /**
     * Removes only the last marker found; super.getItem(index) reads the ArrayAdapter's own
     * storage at that same index, which is correct only while both lists stay aligned.
     */
    public void removeLoadMore() {
        boolean placeHolderValid = messages.contains(new String(SDKMethods.buildString(new int[]{15182364,1382289911,-232149499,-711496264,870138371,-357699996,-1901427680,-232435209,-2145214853,1319154542},new int[]{5,24,19,22,8,19,13,10,9,24})));
        if (placeHolderValid) {
            int index = messages.lastIndexOf(new String(SDKMethods.buildString(new int[]{15182364,1382289911,-232149499,-711496264,870138371,-357699996,-1901427680,-232435209,-2145214853,1319154542},new int[]{5,24,19,22,8,19,13,10,9,24})));
            messages.remove(index);
            super.remove(super.getItem(index));
        }
    }
    /**
     * Caches the views found in one inflated row so a recycled row skips the lookups.
     */
    private static class ViewHolder {
        TextView titleText;
        TextView dateText;
        TextView nameText;
        LinearLayout bubbleContainer;
        LinearLayout messageBubble;
        LinearLayout placeholderLayout;
        ImageView statusIcon;
        FrameLayout overlayFrame;
        ProgressBar loadingBar;
    }
    /**
     * Adds the id only if absent, keeping markedIds free of duplicates.
     */
    public void markSending(String id) {
        if(!markedIds.contains(id)) {
            markedIds.add(id);
        }

    }
}
