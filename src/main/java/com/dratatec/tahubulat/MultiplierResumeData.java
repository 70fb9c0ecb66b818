/*
 * Pairs an order with a multiplier so lists can be sorted by order alone; the multiplier plays no
 * part in comparison.
 */
package com.dratatec.tahubulat;

class MultiplierResumeData implements Comparable {

    public int order;
    public int multiplier;
    /**
     * Raw Comparable, so comparing with any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object m) {
        return compareOrder((MultiplierResumeData) m);
    }

    public MultiplierResumeData(int order, int multiplier) {
        this.multiplier = multiplier;
        this.order = order;
    }

    /**
     * Sorts ascending by order; equal orders return 0.
     */
    public int compareOrder(MultiplierResumeData m) {
        if(this.order < m.order) {
            return -1;
        } else if(this.order == m.order) {
            return 0;
        } else {
            return 1;
        }
    }
}
