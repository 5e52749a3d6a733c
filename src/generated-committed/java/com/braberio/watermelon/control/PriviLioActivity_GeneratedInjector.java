package com.braberio.watermelon.control;

public interface PriviLioActivity_GeneratedInjector {

    /**
     * Implementations fill in the dependencies of the given PriviLioActivity instance.
     */
    void injectPriviLioActivity(PriviLioActivity priviLioActivity);
}
