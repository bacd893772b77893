package com.telmelin.sdk.device;

public abstract class PollWaiter {
    public abstract boolean isReady();

    /**
     * Returns the number of one-second sleeps taken before isReady was true, capped at
     * maxWaitSeconds.
     */
    public int waitReady(int maxWaitSeconds) {
        int numWaits;
        for(numWaits = 0; !isReady() && numWaits < maxWaitSeconds; numWaits++) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return numWaits;
    }
}
