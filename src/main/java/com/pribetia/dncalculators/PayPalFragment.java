/*
 * Hosts the PayPal calculator tab. It inflates fragment_paypal and gives a new PayPalController
 * the host activity, which fills the view with the current fee rates. The fees, receive and clear
 * buttons are routed to the controller.
 */
package com.pribetia.dncalculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.dncalculators.controllers.PayPalController;

public class PayPalFragment extends Fragment {

  private PayPalController controller;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_paypal, container, false);
    this.controller = new PayPalController(getActivity());
    this.controller.updateView(view);
    view.findViewById(R.id.buttonPaypalFees).setOnClickListener(v -> this.controller.calculateFees());
    view.findViewById(R.id.buttonPaypalReceive).setOnClickListener(v -> this.controller.calculateReceive());
    view.findViewById(R.id.buttonClearPaypal).setOnClickListener(v -> this.controller.clearAmount());
    return view;
  }

  /**
   * Shows a rate changed in the settings on return.
   */
  @Override
  public void onResume() {
    super.onResume();
    // onCreateView always runs first, so the controller and the view both exist by the time
    // onResume is called.
    this.controller.updateView(getView());
  }

}
