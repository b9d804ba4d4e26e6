/*
 * Plain stand-in for AFreeChart's TextAnchor (AFreeChart is not served by any registry these
 * machines reach): the point of a text that sits on its anchor.
 */
package org.afree.ui;

/**
 * The library defines many more anchors than this one.
 */
public enum TextAnchor {
	/** Left edge, vertically at half the ascent. */
	HALF_ASCENT_LEFT
}
