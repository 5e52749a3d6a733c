package com.braberio.watermelon.control;

public interface PrivilinActivity_GeneratedInjector {
    /**
     * Implementations fill in the dependencies of the given PrivilinActivity instance.
     */
    void injectPrivilinActivity(PrivilinActivity privilinActivity);
}
