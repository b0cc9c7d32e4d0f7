/*
 * Unit of work that the thumbnail decode thread removes from its queue and runs.
 */
package com.media.tool;

public interface DecodeTask {
    void execute();
}
