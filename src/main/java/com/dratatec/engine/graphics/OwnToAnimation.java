/*
 * Declares an empty abstract subtype of OwnAnimation with no members of its own.
 */
package com.dratatec.engine.graphics;

abstract class OwnToAnimation extends OwnAnimation
{
}
