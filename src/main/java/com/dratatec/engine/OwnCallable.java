package com.dratatec.engine;

/**
 * Work handed to the engine to run later, as by OwnScheduler.
 */
public interface OwnCallable {
	void call();
}
