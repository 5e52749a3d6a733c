/*
 * Declares the one method an implementing component uses to inject an OffMachineSettlementFragment
 * instance.
 */
package com.braberio.watermelon.control.ui.fragment;

public interface OffMachineSettlementFragment_GeneratedInjector {
  void injectOffMachineSettlementFragment(
      OffMachineSettlementFragment offMachineSettlementFragment) ;
}
