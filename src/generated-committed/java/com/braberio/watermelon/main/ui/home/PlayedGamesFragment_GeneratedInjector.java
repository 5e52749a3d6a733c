/*
 * Declares one method that takes a PlayedGamesFragment to inject; implementers supply the body.
 */
package com.braberio.watermelon.main.ui.home;

public interface PlayedGamesFragment_GeneratedInjector {
  void injectPlayedGamesFragment(PlayedGamesFragment playedGamesFragment);
}
