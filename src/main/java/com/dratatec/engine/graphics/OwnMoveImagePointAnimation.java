/*
 * Base for animations that move one corner of the target, chosen by point.
 */
package com.dratatec.engine.graphics;

abstract class OwnMoveImagePointAnimation extends OwnAnimation {
    protected OwnImage.ImagePoint point;
}
