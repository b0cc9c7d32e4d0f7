package app.task;

import app.client.ClientManager2;

/**
 * Running it has no effect beyond the first initialization of the client facade's holder;
 * later runs do nothing.
 */
public final class BackgroundTask implements Runnable {
    @Override
    public final void run() {
        // Reading the field forces the holder class to be initialized.
        ClientManager2 instance = ClientManager2.SingletonHolder.INSTANCE;
    }
}
