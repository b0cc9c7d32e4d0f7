package app.task;

/**
 * Running it has no effect beyond the first initialization of InstanceHolder; later runs do
 * nothing.
 */
public final class BackgroundTask implements Runnable {
    @Override
    public final void run() {
        // Reading the field forces the holder class to be initialized.
        InstanceHolder instance = InstanceHolder.INSTANCE;
    }
}
