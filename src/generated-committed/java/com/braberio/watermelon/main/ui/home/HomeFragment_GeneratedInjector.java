/*
 * Declares one method that takes a HomeFragment to inject; implementers supply the body.
 */
package com.braberio.watermelon.main.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
