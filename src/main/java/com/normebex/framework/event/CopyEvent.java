/*
 * Empty marker type. Its class alone carries the meaning.
 */
package com.normebex.framework.event;

public class CopyEvent {
}
