/*
 * A single varargs hook. BaseActivity implements it with an empty body.
 */
package com.obviro.worker.base;

public interface BaseCallback {
    void callback(Object... args);
}
