/*
 * Marks an Executor subtype that adds no methods beyond execute(Runnable).
 */
package es.ralranor.service;

import java.util.concurrent.Executor;

public interface AfterCommitExecutor extends Executor {
}
