package com.braberio.watermelon.control.ui.fragment.privilio;

/**
 * Hilt's component implements this to inject an PriviLioFragment instance's fields.
 */
public interface PriviLioFragment_GeneratedInjector {
  void injectPriviLioFragment(PriviLioFragment priviLioFragment) ;
}
