package com.telmelin.sdk.device;

public abstract class PollWaiter {
    public abstract boolean isReady();

    /**
     * Returns the number of one-second sleeps taken before isReady was true, capped at
     * maxWaitSeconds. An interrupt ends the wait early and stays set on the thread.
     */
    public int waitReady(int maxWaitSeconds) {
        int numWaits;
        for(numWaits = 0; !isReady() && numWaits < maxWaitSeconds; numWaits++) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }

        return numWaits;
    }
}
