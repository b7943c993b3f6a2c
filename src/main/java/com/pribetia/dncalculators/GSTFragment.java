/*
 * Hosts the GST calculator tab. It inflates fragment_gst and gives a new GSTCalculatorController
 * the host activity. The controller fills the fresh view, and the add, calculate and clear buttons
 * are routed to its methods.
 */
package com.pribetia.dncalculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.dncalculators.controllers.GSTCalculatorController;

public class GSTFragment extends Fragment {

  private GSTCalculatorController controller;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_gst, container, false);
    this.controller = new GSTCalculatorController(getActivity());
    this.controller.updateView(view);
    view.findViewById(R.id.buttonAddGst).setOnClickListener(v -> this.controller.addGst());
    view.findViewById(R.id.buttonCalculateGst).setOnClickListener(v -> this.controller.calculateGst());
    view.findViewById(R.id.buttonClearGst).setOnClickListener(v -> this.controller.clearForm());
    return view;
  }

  /**
   * Shows a rate changed in the settings on return.
   */
  @Override
  public void onResume() {
    super.onResume();
    // onCreateView always runs before onResume, so both controller and getView() are already set
    // here.
    this.controller.updateView(getView());
  }

}
