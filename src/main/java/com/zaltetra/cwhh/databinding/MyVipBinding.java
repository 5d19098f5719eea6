/*
 * Gives typed access to fifteen child views of the my_vip layout, whose root is a
 * ConstraintLayout: eight text views, six LinearLayout containers and one image view. inflate
 * turns R.layout.my_vip into views and calls bind on the root, and bind may also wrap a view
 * inflated elsewhere. bind looks up each ID in field order and throws on the first one missing, so
 * any instance has every field set.
 */
package com.zaltetra.cwhh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltetra.cwhh.R;

public final class MyVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ArticleTitle;

  @NonNull
  public final ImageView BackPage;

  @NonNull
  public final LinearLayout BuyVIP;

  @NonNull
  public final TextView MonthCardPrice;

  @NonNull
  public final LinearLayout MonthCardSelection;

  @NonNull
  public final TextView TotalPrice;

  @NonNull
  public final LinearLayout UserVIPCard;

  @NonNull
  public final LinearLayout UserVIPTypeBackGroud;

  @NonNull
  public final TextView VIPBuyDate;

  @NonNull
  public final TextView VIPDuration;

  @NonNull
  public final TextView VIPState;

  @NonNull
  public final TextView VIPType;

  @NonNull
  public final TextView YearCardPrice;

  @NonNull
  public final LinearLayout YearCardSelection;

  @NonNull
  public final LinearLayout myData;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private MyVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ArticleTitle,
      @NonNull ImageView BackPage, @NonNull LinearLayout BuyVIP,
      @NonNull TextView MonthCardPrice, @NonNull LinearLayout MonthCardSelection,
      @NonNull TextView TotalPrice, @NonNull LinearLayout UserVIPCard,
      @NonNull LinearLayout UserVIPTypeBackGroud, @NonNull TextView VIPBuyDate,
      @NonNull TextView VIPDuration, @NonNull TextView VIPState, @NonNull TextView VIPType,
      @NonNull TextView YearCardPrice, @NonNull LinearLayout YearCardSelection,
      @NonNull LinearLayout myData) {
    this.rootView = rootView;
    this.ArticleTitle = ArticleTitle;
    this.BackPage = BackPage;
    this.BuyVIP = BuyVIP;
    this.MonthCardPrice = MonthCardPrice;
    this.MonthCardSelection = MonthCardSelection;
    this.TotalPrice = TotalPrice;
    this.UserVIPCard = UserVIPCard;
    this.UserVIPTypeBackGroud = UserVIPTypeBackGroud;
    this.VIPBuyDate = VIPBuyDate;
    this.VIPDuration = VIPDuration;
    this.VIPState = VIPState;
    this.VIPType = VIPType;
    this.YearCardPrice = YearCardPrice;
    this.YearCardSelection = YearCardSelection;
    this.myData = myData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the returned binding's root is in no view
    // hierarchy until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's root,
    // which bind casts to ConstraintLayout. Attaching is done only on request and calls addView on
    // parent, so parent must not be null then.
    View root = inflater.inflate(R.layout.my_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVipBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step records the ID before the lookup, so a break carries the exact failing ID to the
    // throw. With a root that lacks MonthCard_Price, the checks stop there and the message names
    // MonthCard_Price even if YearCard_Price is also absent.
    missingId: {
      id = R.id.ArticleTitle;
      TextView ArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ArticleTitle == null) {
        break missingId;
      }

      id = R.id.Back_Page;
      ImageView BackPage = ViewBindings.findChildViewById(rootView, id);
      if (BackPage == null) {
        break missingId;
      }

      id = R.id.Buy_VIP;
      LinearLayout BuyVIP = ViewBindings.findChildViewById(rootView, id);
      if (BuyVIP == null) {
        break missingId;
      }

      id = R.id.MonthCard_Price;
      TextView MonthCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (MonthCardPrice == null) {
        break missingId;
      }

      id = R.id.MonthCard_Selection;
      LinearLayout MonthCardSelection = ViewBindings.findChildViewById(rootView, id);
      if (MonthCardSelection == null) {
        break missingId;
      }

      id = R.id.Total_Price;
      TextView TotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (TotalPrice == null) {
        break missingId;
      }

      id = R.id.User_VIP_Card;
      LinearLayout UserVIPCard = ViewBindings.findChildViewById(rootView, id);
      if (UserVIPCard == null) {
        break missingId;
      }

      id = R.id.User_VIP_Type_BackGroud;
      LinearLayout UserVIPTypeBackGroud = ViewBindings.findChildViewById(rootView, id);
      if (UserVIPTypeBackGroud == null) {
        break missingId;
      }

      id = R.id.VIP_BuyDate;
      TextView VIPBuyDate = ViewBindings.findChildViewById(rootView, id);
      if (VIPBuyDate == null) {
        break missingId;
      }

      id = R.id.VIP_Duration;
      TextView VIPDuration = ViewBindings.findChildViewById(rootView, id);
      if (VIPDuration == null) {
        break missingId;
      }

      id = R.id.VIP_State;
      TextView VIPState = ViewBindings.findChildViewById(rootView, id);
      if (VIPState == null) {
        break missingId;
      }

      id = R.id.VIP_Type;
      TextView VIPType = ViewBindings.findChildViewById(rootView, id);
      if (VIPType == null) {
        break missingId;
      }

      id = R.id.YearCard_Price;
      TextView YearCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (YearCardPrice == null) {
        break missingId;
      }

      id = R.id.YearCard_Selection;
      LinearLayout YearCardSelection = ViewBindings.findChildViewById(rootView, id);
      if (YearCardSelection == null) {
        break missingId;
      }

      // my_data is checked last, so it is reported only when every other ID was found.
      id = R.id.my_data;
      LinearLayout myData = ViewBindings.findChildViewById(rootView, id);
      if (myData == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The ConstraintLayout cast throws
      // ClassCastException if bind gets a root of another type, such as the LinearLayout root of
      // dialog_layout.
      return new MyVipBinding((ConstraintLayout) rootView, ArticleTitle, BackPage, BuyVIP,
          MonthCardPrice, MonthCardSelection, TotalPrice, UserVIPCard, UserVIPTypeBackGroud,
          VIPBuyDate, VIPDuration, VIPState, VIPType, YearCardPrice, YearCardSelection, myData);
    }
    // getResourceName turns the int ID into its full resource name for the message. If no resource
    // has that ID, it throws Resources.NotFoundException, which then replaces the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
