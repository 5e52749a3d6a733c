/*
 * Declares one method that takes a HomeGameFragment to inject; implementers supply the body.
 */
package com.braberio.watermelon.main.ui.home;

public interface HomeGameFragment_GeneratedInjector {
  void injectHomeGameFragment(HomeGameFragment homeGameFragment);
}
