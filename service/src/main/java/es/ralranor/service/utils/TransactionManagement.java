package es.ralranor.service.utils;

import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Guards for service methods that must run inside a Spring-managed transaction.
 */
public final class TransactionManagement {

    private TransactionManagement() {
    }

    /**
     * Throws IllegalStateException unless a Spring transaction is actually active on this thread.
     */
    public static void assertTransactionIsActive() {
        // Checks for a real transaction, so a scope opened with SUPPORTS or NOT_SUPPORTED and no
        // transaction still fails.
        if (!TransactionSynchronizationManager.isActualTransactionActive()) {
            throw new IllegalStateException("No active transaction");
        }
    }

}
