/*
 * Callback that receives one file, given as a message id and a file name.
 */
package com.dranedor.base.cloud;

public interface ICloudStorageCallback {
    void onFile(int msgId, String fileName);
}
