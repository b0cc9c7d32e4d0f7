package app.task;

import app.client.ClientRepository;

/**
 * Running it has no effect beyond the first initialization of the client facade's holder;
 * later runs do nothing.
 */
public final class BackgroundTask implements Runnable {
    @Override
    public final void run() {
        // Reading the field forces the holder class to be initialized.
        ClientRepository instance = ClientRepository.SingletonHolder.INSTANCE;
    }
}
