/*
 * Declares one method that takes a GameLibraryFragment to inject; implementers supply the body.
 */
package com.braberio.watermelon.main.ui.home;

public interface GameLibraryFragment_GeneratedInjector {
  void injectGameLibraryFragment(GameLibraryFragment gameLibraryFragment);
}
