/*
 * Connects CallerLocator's annotated fields to the views of its layout, and routes clicks on the
 * call, SMS, add and block tabs to its onViewClicked. The one-argument constructor searches from
 * the activity window's decor view. Each lookup is a required one and fails if the id is missing
 * or the view has another type. unbind undoes all of this: it nulls every field, removes the four
 * tab listeners and clears target, so a second call throws.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class CallerLocator_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and this is how a second unbind is detected.
   */
  private CallerLocator target;

  /**
   * The four tab views are kept only so that unbind can remove their listeners.
   */
  private View callTabView;
  private View smsTabView;
  private View addTabView;
  private View blockTabView;

  @UiThread
  public CallerLocator_ViewBinding(CallerLocator target) {
    // Passes the decor view on as the root, so any id in the window's view tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallerLocator_ViewBinding(final CallerLocator target, View source) {
    this.target = target;

    View view;
    // A required lookup raises an exception whose message names the field when the view is absent
    // or has the wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", SearchableSpinner.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.cross = Utils.findRequiredViewAsType(source, R.id.cross, "field 'cross'", ImageView.class);
    target.pointer = Utils.findRequiredViewAsType(source, R.id.pointer, "field 'pointer'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
    target.callTabImg = Utils.findRequiredViewAsType(source, R.id.callTabImg, "field 'callTabImg'", ImageView.class);
    // A tab is first looked up as a plain View, so the same reference can take the listener, be
    // cast into the field and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.callTab, "field 'callTab' and method 'onViewClicked'");
    target.callTab = Utils.castView(view, R.id.callTab, "field 'callTab'", LinearLayout.class);
    callTabView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just delivered, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smsTab, "field 'smsTab' and method 'onViewClicked'");
    target.smsTab = Utils.castView(view, R.id.smsTab, "field 'smsTab'", LinearLayout.class);
    smsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addTabImg = Utils.findRequiredViewAsType(source, R.id.addTabImg, "field 'addTabImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addTab, "field 'addTab' and method 'onViewClicked'");
    target.addTab = Utils.castView(view, R.id.addTab, "field 'addTab'", LinearLayout.class);
    addTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blockTab, "field 'blockTab' and method 'onViewClicked'");
    target.blockTab = Utils.castView(view, R.id.blockTab, "field 'blockTab'", LinearLayout.class);
    blockTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields have no click bindings. The search and clear listeners are set in
    // CallerLocator's onCreate.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.blockImg = Utils.findRequiredViewAsType(source, R.id.blockImg, "field 'blockImg'", ImageView.class);
    target.blockTxt = Utils.findRequiredViewAsType(source, R.id.blockTxt, "field 'blockTxt'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallerLocator target = this.target;
    // Throws when the bindings were already cleared, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleBar = null;
    target.code = null;
    target.number = null;
    target.cross = null;
    target.pointer = null;
    target.phone = null;
    target.callTabImg = null;
    target.callTab = null;
    target.smsTab = null;
    target.addTabImg = null;
    target.addTab = null;
    target.blockTab = null;
    target.phoneNumber = null;
    target.country = null;
    target.blockImg = null;
    target.blockTxt = null;
    target.banner = null;
    target.search = null;
    target.operator = null;

    // Removing the listeners stops the tab views from holding the activity through the anonymous
    // listeners that call target.
    callTabView.setOnClickListener(null);
    callTabView = null;
    smsTabView.setOnClickListener(null);
    smsTabView = null;
    addTabView.setOnClickListener(null);
    addTabView = null;
    blockTabView.setOnClickListener(null);
    blockTabView = null;
  }
}
