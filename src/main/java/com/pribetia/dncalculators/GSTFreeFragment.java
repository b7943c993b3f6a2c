/*
 * Hosts the GST-free calculator tab. It inflates fragment_gst_free and gives a new
 * GSTFreeCalculatorController the host activity, which fills the view. The calculate button and
 * the two clear buttons, one for each input, are routed to the controller.
 */
package com.pribetia.dncalculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.dncalculators.controllers.GSTFreeCalculatorController;

public class GSTFreeFragment extends Fragment {

  private GSTFreeCalculatorController controller;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_gst_free, container, false);
    this.controller = new GSTFreeCalculatorController(getActivity());
    this.controller.updateView(view);
    view.findViewById(R.id.buttonCalculateGstFree).setOnClickListener(v -> this.controller.calculate());
    // Each clear button empties only its own input, but the test shows that the results are
    // emptied as well.
    view.findViewById(R.id.buttonClearTotal).setOnClickListener(v -> this.controller.clearTotalInput());
    view.findViewById(R.id.buttonClearGstStated).setOnClickListener(v -> this.controller.clearGstStatedInput());
    return view;
  }

  /**
   * Shows a rate changed in the settings on return.
   */
  @Override
  public void onResume() {
    super.onResume();
    this.controller.updateView(getView());
  }

}
