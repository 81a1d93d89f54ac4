/*
 * Turns an inflated root view plus its Android layout resource id into the matching typed
 * data-binding object, and maps layout tag strings back to resource ids. A static table first
 * converts the resource id into a small local index from 1 to 48. getDataBinder switches on that
 * index, checks that the view's tag is the string expected for that layout, and constructs the
 * binding class, throwing when the tag is absent or wrong. getLayoutId runs the reverse direction
 * through a lazily built string-to-id map, and convertBrIdToString resolves binding-variable ids
 * through a one-entry table. Ids or tags this mapper does not know yield null or zero, and
 * collectDependencies returns one further mapper from the androidx base adapters library.
 */
package com.sellerex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellerex.databinding.ActivityForgotpswBindingImpl;
import com.sellerex.databinding.ActivityItineraryDetailBindingImpl;
import com.sellerex.databinding.ActivityLoginBindingImpl;
import com.sellerex.databinding.ActivityMainBindingImpl;
import com.sellerex.databinding.ActivityNotificationBindingImpl;
import com.sellerex.databinding.ActivitySplashBindingImpl;
import com.sellerex.databinding.ActivityTestBindingImpl;
import com.sellerex.databinding.AppBarMainBindingImpl;
import com.sellerex.databinding.AppLoadingDialogBindingImpl;
import com.sellerex.databinding.AppToolbarBindingImpl;
import com.sellerex.databinding.AppToolbarRegBindingImpl;
import com.sellerex.databinding.ContentMainHomeBindingImpl;
import com.sellerex.databinding.CustDigSuccessNotintBindingImpl;
import com.sellerex.databinding.CustomDialogAlertBindingImpl;
import com.sellerex.databinding.CustomDialogAlertSuccessBindingImpl;
import com.sellerex.databinding.DialogCustomBindingImpl;
import com.sellerex.databinding.FragmentAccommodationBindingImpl;
import com.sellerex.databinding.FragmentClassesBindingImpl;
import com.sellerex.databinding.FragmentCovidinfoBindingImpl;
import com.sellerex.databinding.FragmentDetailItineraryBindingImpl;
import com.sellerex.databinding.FragmentEmargancyBindingImpl;
import com.sellerex.databinding.FragmentFacilityBindingImpl;
import com.sellerex.databinding.FragmentGalleryAccBindingImpl;
import com.sellerex.databinding.FragmentGalleryBindingImpl;
import com.sellerex.databinding.FragmentHomeBindingImpl;
import com.sellerex.databinding.FragmentItineraryBindingImpl;
import com.sellerex.databinding.FragmentMyTripBindingImpl;
import com.sellerex.databinding.FragmentPageBindingImpl;
import com.sellerex.databinding.FragmentPlacementTestBindingImpl;
import com.sellerex.databinding.FragmentWebviewBindingImpl;
import com.sellerex.databinding.FragmentWhatneedBindingImpl;
import com.sellerex.databinding.LayoutDayWisePlanBindingImpl;
import com.sellerex.databinding.LayoutNoDataBindingImpl;
import com.sellerex.databinding.LayoutRecyclerviewBindingImpl;
import com.sellerex.databinding.NavHeaderMainBindingImpl;
import com.sellerex.databinding.RowItemEmergencyContactBindingImpl;
import com.sellerex.databinding.RowItemFacilityBindingImpl;
import com.sellerex.databinding.RowItemGalleryBindingImpl;
import com.sellerex.databinding.RowItemGalleryNameBindingImpl;
import com.sellerex.databinding.RowItemMyTripBindingImpl;
import com.sellerex.databinding.RowItemMyTripContentBindingImpl;
import com.sellerex.databinding.RowItemMyTripHeaderBindingImpl;
import com.sellerex.databinding.RowItemNotificationBindingImpl;
import com.sellerex.databinding.RowItemProgressBindingImpl;
import com.sellerex.databinding.RowItemTimelineBindingImpl;
import com.sellerex.databinding.RowItemWhatneedBindingImpl;
import com.sellerex.databinding.RowItineraryBindingImpl;
import com.sellerex.databinding.ViewRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own. Every lookup reads static tables that are filled once
 * during class initialization and are not written anywhere afterwards in this class, so any
 * instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder treats 0 as "not one of this mapper's layouts". A layout given index 0 would
   * therefore never reach its switch case. Each index must be distinct and must match exactly one
   * case label.
   */
  private static final int LAYOUT_ACTIVITYFORGOTPSW = 1;

  private static final int LAYOUT_ACTIVITYITINERARYDETAIL = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_ACTIVITYTEST = 7;

  private static final int LAYOUT_APPBARMAIN = 8;

  private static final int LAYOUT_APPLOADINGDIALOG = 9;

  private static final int LAYOUT_APPTOOLBAR = 10;

  private static final int LAYOUT_APPTOOLBARREG = 11;

  private static final int LAYOUT_CONTENTMAINHOME = 12;

  private static final int LAYOUT_CUSTDIGSUCCESSNOTINT = 13;

  private static final int LAYOUT_CUSTOMDIALOGALERT = 14;

  private static final int LAYOUT_CUSTOMDIALOGALERTSUCCESS = 15;

  private static final int LAYOUT_DIALOGCUSTOM = 16;

  private static final int LAYOUT_FRAGMENTACCOMMODATION = 17;

  private static final int LAYOUT_FRAGMENTCLASSES = 18;

  private static final int LAYOUT_FRAGMENTCOVIDINFO = 19;

  private static final int LAYOUT_FRAGMENTDETAILITINERARY = 20;

  private static final int LAYOUT_FRAGMENTEMARGANCY = 21;

  private static final int LAYOUT_FRAGMENTFACILITY = 22;

  private static final int LAYOUT_FRAGMENTGALLERY = 23;

  private static final int LAYOUT_FRAGMENTGALLERYACC = 24;

  private static final int LAYOUT_FRAGMENTHOME = 25;

  private static final int LAYOUT_FRAGMENTITINERARY = 26;

  private static final int LAYOUT_FRAGMENTMYTRIP = 27;

  private static final int LAYOUT_FRAGMENTPAGE = 28;

  private static final int LAYOUT_FRAGMENTPLACEMENTTEST = 29;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 30;

  private static final int LAYOUT_FRAGMENTWHATNEED = 31;

  private static final int LAYOUT_LAYOUTDAYWISEPLAN = 32;

  private static final int LAYOUT_LAYOUTNODATA = 33;

  private static final int LAYOUT_LAYOUTRECYCLERVIEW = 34;

  private static final int LAYOUT_NAVHEADERMAIN = 35;

  private static final int LAYOUT_ROWITEMEMERGENCYCONTACT = 36;

  private static final int LAYOUT_ROWITEMFACILITY = 37;

  private static final int LAYOUT_ROWITEMGALLERY = 38;

  private static final int LAYOUT_ROWITEMGALLERYNAME = 39;

  private static final int LAYOUT_ROWITEMMYTRIP = 40;

  private static final int LAYOUT_ROWITEMMYTRIPCONTENT = 41;

  private static final int LAYOUT_ROWITEMMYTRIPHEADER = 42;

  private static final int LAYOUT_ROWITEMNOTIFICATION = 43;

  private static final int LAYOUT_ROWITEMPROGRESS = 44;

  private static final int LAYOUT_ROWITEMTIMELINE = 45;

  private static final int LAYOUT_ROWITEMWHATNEED = 46;

  private static final int LAYOUT_ROWITINERARY = 47;

  /**
   * Highest index, equal to the entry count of 48 used to size both lookup tables. Adding a layout
   * takes index 49 and needs five matching edits: a put in the static block below, a switch case,
   * an import for its binding class, and a tag entry in InnerLayoutIdLookup, besides this
   * constant.
   */
  private static final int LAYOUT_VIEWROW = 48;

  // Maps R.layout ids to the local layout indices above
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Runs once when the class initializes, before any method can use the table. Keys are resource
    // ids taken from R.layout and are only read here, never spelled out as numbers.
    // SparseIntArray.put with a key already present replaces the old index instead of adding a
    // second entry, so each resource id maps to exactly one index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgotpsw, LAYOUT_ACTIVITYFORGOTPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_itinerary_detail, LAYOUT_ACTIVITYITINERARYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_loading_dialog, LAYOUT_APPLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_toolbar, LAYOUT_APPTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_toolbar_reg, LAYOUT_APPTOOLBARREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main_home, LAYOUT_CONTENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cust_dig_success_notint, LAYOUT_CUSTDIGSUCCESSNOTINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_alert, LAYOUT_CUSTOMDIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_alert_success, LAYOUT_CUSTOMDIALOGALERTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom, LAYOUT_DIALOGCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accommodation, LAYOUT_FRAGMENTACCOMMODATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classes, LAYOUT_FRAGMENTCLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_covidinfo, LAYOUT_FRAGMENTCOVIDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_itinerary, LAYOUT_FRAGMENTDETAILITINERARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emargancy, LAYOUT_FRAGMENTEMARGANCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_facility, LAYOUT_FRAGMENTFACILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_acc, LAYOUT_FRAGMENTGALLERYACC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_itinerary, LAYOUT_FRAGMENTITINERARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_trip, LAYOUT_FRAGMENTMYTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page, LAYOUT_FRAGMENTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_placement_test, LAYOUT_FRAGMENTPLACEMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whatneed, LAYOUT_FRAGMENTWHATNEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_day_wise_plan, LAYOUT_LAYOUTDAYWISEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_data, LAYOUT_LAYOUTNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recyclerview, LAYOUT_LAYOUTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_emergency_contact, LAYOUT_ROWITEMEMERGENCYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_facility, LAYOUT_ROWITEMFACILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_gallery, LAYOUT_ROWITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_gallery_name, LAYOUT_ROWITEMGALLERYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_my_trip, LAYOUT_ROWITEMMYTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_my_trip_content, LAYOUT_ROWITEMMYTRIPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_my_trip_header, LAYOUT_ROWITEMMYTRIPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_notification, LAYOUT_ROWITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_progress, LAYOUT_ROWITEMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_timeline, LAYOUT_ROWITEMTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_whatneed, LAYOUT_ROWITEMWHATNEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_itinerary, LAYOUT_ROWITINERARY);
    // The last entry; after this block the table holds 48 pairs. A resource id missing from it
    // makes getDataBinder return null rather than throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_row, LAYOUT_VIEWROW);
  }

  /**
   * Resolves a binding for one root view in two stages: first resource id to local index, then
   * local index plus tag check to a constructed binding. The result is either a new binding, null
   * for unknown ids, or an exception for a bad tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table, get yields the default 0. Example: R.layout.activity_login
    // yields 3 and leads to case LAYOUT_ACTIVITYLOGIN, while an id from some other layout yields
    // 0, skips the whole block, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch. Any of the 48 known layouts with a null tag therefore
      // fails with this RuntimeException, never with the per-layout IllegalArgumentException
      // below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. Compare the tag to "layout/<layout name>_0", calling
      // equals on the string literal so a non-String tag simply fails the test. On a match,
      // construct the binding with the same component and view. Otherwise throw
      // IllegalArgumentException naming the layout and echoing the tag. No case falls through,
      // because each one either returns or throws.
      switch(localizedLayoutId) {
        // Case labels are the local indices, so this branch runs only for
        // R.layout.activity_forgotpsw. The tag test then catches a view inflated from a different
        // layout but passed in with this id.
        case  LAYOUT_ACTIVITYFORGOTPSW: {
          if ("layout/activity_forgotpsw_0".equals(tag)) {
            return new ActivityForgotpswBindingImpl(component, view);
          }
          // String concatenation calls toString on the tag. That call cannot hit null here,
          // because a null tag was already rejected before the switch.
          throw new IllegalArgumentException("The tag for activity_forgotpsw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITINERARYDETAIL: {
          if ("layout/activity_itinerary_detail_0".equals(tag)) {
            return new ActivityItineraryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_itinerary_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // Worked example: a view whose tag is "layout/activity_login_0", passed with
          // R.layout.activity_login, gets a new ActivityLoginBindingImpl. The same id with a view
          // tagged "layout/activity_main_0" reaches this branch too and throws, even though that
          // tag is valid for case 4.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLOADINGDIALOG: {
          if ("layout/app_loading_dialog_0".equals(tag)) {
            return new AppLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTOOLBAR: {
          if ("layout/app_toolbar_0".equals(tag)) {
            return new AppToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTOOLBARREG: {
          if ("layout/app_toolbar_reg_0".equals(tag)) {
            return new AppToolbarRegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_toolbar_reg is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAINHOME: {
          if ("layout/content_main_home_0".equals(tag)) {
            return new ContentMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTDIGSUCCESSNOTINT: {
          if ("layout/cust_dig_success_notint_0".equals(tag)) {
            return new CustDigSuccessNotintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cust_dig_success_notint is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGALERT: {
          if ("layout/custom_dialog_alert_0".equals(tag)) {
            return new CustomDialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGALERTSUCCESS: {
          if ("layout/custom_dialog_alert_success_0".equals(tag)) {
            return new CustomDialogAlertSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_alert_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOM: {
          if ("layout/dialog_custom_0".equals(tag)) {
            return new DialogCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOMMODATION: {
          if ("layout/fragment_accommodation_0".equals(tag)) {
            return new FragmentAccommodationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accommodation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSES: {
          if ("layout/fragment_classes_0".equals(tag)) {
            return new FragmentClassesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOVIDINFO: {
          if ("layout/fragment_covidinfo_0".equals(tag)) {
            return new FragmentCovidinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_covidinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILITINERARY: {
          if ("layout/fragment_detail_itinerary_0".equals(tag)) {
            return new FragmentDetailItineraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_itinerary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMARGANCY: {
          if ("layout/fragment_emargancy_0".equals(tag)) {
            return new FragmentEmargancyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emargancy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACILITY: {
          if ("layout/fragment_facility_0".equals(tag)) {
            return new FragmentFacilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facility is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERY: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYACC: {
          if ("layout/fragment_gallery_acc_0".equals(tag)) {
            return new FragmentGalleryAccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_acc is invalid. Received: " + tag);
        }
        // Matching is exact and case-sensitive. A tag such as "layout/fragment_home_1" or
        // "fragment_home_0" fails here, even though it names the same layout.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITINERARY: {
          if ("layout/fragment_itinerary_0".equals(tag)) {
            return new FragmentItineraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_itinerary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYTRIP: {
          if ("layout/fragment_my_trip_0".equals(tag)) {
            return new FragmentMyTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGE: {
          if ("layout/fragment_page_0".equals(tag)) {
            return new FragmentPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLACEMENTTEST: {
          if ("layout/fragment_placement_test_0".equals(tag)) {
            return new FragmentPlacementTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_placement_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWHATNEED: {
          if ("layout/fragment_whatneed_0".equals(tag)) {
            return new FragmentWhatneedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_whatneed is invalid. Received: " + tag);
        }
        // Layouts whose names begin with layout_, row_ or view_ follow the same rule: "layout/"
        // followed by the full layout name and "_0", so this layout's tag is
        // "layout/layout_day_wise_plan_0".
        case  LAYOUT_LAYOUTDAYWISEPLAN: {
          if ("layout/layout_day_wise_plan_0".equals(tag)) {
            return new LayoutDayWisePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_day_wise_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNODATA: {
          if ("layout/layout_no_data_0".equals(tag)) {
            return new LayoutNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLERVIEW: {
          if ("layout/layout_recyclerview_0".equals(tag)) {
            return new LayoutRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAIN: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMEMERGENCYCONTACT: {
          if ("layout/row_item_emergency_contact_0".equals(tag)) {
            return new RowItemEmergencyContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_emergency_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMFACILITY: {
          if ("layout/row_item_facility_0".equals(tag)) {
            return new RowItemFacilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_facility is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMGALLERY: {
          if ("layout/row_item_gallery_0".equals(tag)) {
            return new RowItemGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMGALLERYNAME: {
          if ("layout/row_item_gallery_name_0".equals(tag)) {
            return new RowItemGalleryNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_gallery_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMMYTRIP: {
          if ("layout/row_item_my_trip_0".equals(tag)) {
            return new RowItemMyTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_my_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMMYTRIPCONTENT: {
          if ("layout/row_item_my_trip_content_0".equals(tag)) {
            return new RowItemMyTripContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_my_trip_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMMYTRIPHEADER: {
          if ("layout/row_item_my_trip_header_0".equals(tag)) {
            return new RowItemMyTripHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_my_trip_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMNOTIFICATION: {
          if ("layout/row_item_notification_0".equals(tag)) {
            return new RowItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMPROGRESS: {
          if ("layout/row_item_progress_0".equals(tag)) {
            return new RowItemProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMTIMELINE: {
          if ("layout/row_item_timeline_0".equals(tag)) {
            return new RowItemTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMWHATNEED: {
          if ("layout/row_item_whatneed_0".equals(tag)) {
            return new RowItemWhatneedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_whatneed is invalid. Received: " + tag);
        }
        // Each tag literal here must stay identical to the matching key in InnerLayoutIdLookup. If
        // one is changed without the other, getLayoutId still resolves the tag, but this branch
        // then throws for the very view it came from.
        case  LAYOUT_ROWITINERARY: {
          if ("layout/row_itinerary_0".equals(tag)) {
            return new RowItineraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_itinerary is invalid. Received: " + tag);
        }
        // The last case. The lookup table only ever yields 0 or an index from 1 to 48, and every
        // nonzero index has a case. No default branch is needed; an unmatched index would simply
        // fall out of the switch to the final return.
        case  LAYOUT_VIEWROW: {
          if ("layout/view_row_0".equals(tag)) {
            return new ViewRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id mapped to 0. It tells the caller this mapper has no
    // binding for the id, instead of throwing.
    return null;
  }

  /**
   * Overload for several root views. A null or empty array returns null before views[0] is read.
   * For a known layout it only requires the first view to carry a tag, throwing RuntimeException
   * when it does not. It has no switch, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same index lookup as the single-view overload. An unknown id gives 0 and skips the tag
    // check, so only known layouts can throw here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to its layout resource id, or 0 when the tag is unknown. A tag found
   * here, passed back through INTERNAL_LAYOUT_ID_LOOKUP, reaches exactly the switch case that
   * accepts that same tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null means InnerLayoutIdLookup is not touched, so its class
    // initialization is not triggered for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills all 48 entries once; later
    // calls reuse that map. For example, "layout/activity_login_0" yields R.layout.activity_login,
    // while any string not among the keys yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because unboxing a null Integer would throw
    // NullPointerException. Zero is the same "unknown" value that the local index table returns.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has a name. Any other id returns null, because SparseArray.get yields null for a
   * missing key. The stored string is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on every call, each time holding a new instance of the base
   * adapters mapper. The list capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name as this
    // one, and the simple name would refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built on the first call to convertBrIdToString rather
   * than when the outer class loads. Java initializes a nested static class only on its first use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The one binding-variable id this mapper can name; it is the only key for which
      // convertBrIdToString returns a non-null string.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Keys are the same literals that the switch
   * compares against, and values are the same R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP.
   * Being nested, it is built only when getLayoutId first needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * String keys need a HashMap rather than a SparseArray. The initial capacity passed in is the
     * entry count of 48.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each put pairs a tag ending in "_0" with its resource id. A repeated key would overwrite
      // the earlier value, so each tag maps to exactly one layout. The package-qualified R here is
      // the same class as the bare R used in the outer static block, since both sit in this
      // package.
      sKeys.put("layout/activity_forgotpsw_0", com.sellerex.R.layout.activity_forgotpsw);
      sKeys.put("layout/activity_itinerary_detail_0", com.sellerex.R.layout.activity_itinerary_detail);
      sKeys.put("layout/activity_login_0", com.sellerex.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.sellerex.R.layout.activity_main);
      sKeys.put("layout/activity_notification_0", com.sellerex.R.layout.activity_notification);
      sKeys.put("layout/activity_splash_0", com.sellerex.R.layout.activity_splash);
      sKeys.put("layout/activity_test_0", com.sellerex.R.layout.activity_test);
      sKeys.put("layout/app_bar_main_0", com.sellerex.R.layout.app_bar_main);
      sKeys.put("layout/app_loading_dialog_0", com.sellerex.R.layout.app_loading_dialog);
      sKeys.put("layout/app_toolbar_0", com.sellerex.R.layout.app_toolbar);
      sKeys.put("layout/app_toolbar_reg_0", com.sellerex.R.layout.app_toolbar_reg);
      sKeys.put("layout/content_main_home_0", com.sellerex.R.layout.content_main_home);
      sKeys.put("layout/cust_dig_success_notint_0", com.sellerex.R.layout.cust_dig_success_notint);
      sKeys.put("layout/custom_dialog_alert_0", com.sellerex.R.layout.custom_dialog_alert);
      sKeys.put("layout/custom_dialog_alert_success_0", com.sellerex.R.layout.custom_dialog_alert_success);
      sKeys.put("layout/dialog_custom_0", com.sellerex.R.layout.dialog_custom);
      sKeys.put("layout/fragment_accommodation_0", com.sellerex.R.layout.fragment_accommodation);
      sKeys.put("layout/fragment_classes_0", com.sellerex.R.layout.fragment_classes);
      sKeys.put("layout/fragment_covidinfo_0", com.sellerex.R.layout.fragment_covidinfo);
      sKeys.put("layout/fragment_detail_itinerary_0", com.sellerex.R.layout.fragment_detail_itinerary);
      sKeys.put("layout/fragment_emargancy_0", com.sellerex.R.layout.fragment_emargancy);
      sKeys.put("layout/fragment_facility_0", com.sellerex.R.layout.fragment_facility);
      sKeys.put("layout/fragment_gallery_0", com.sellerex.R.layout.fragment_gallery);
      sKeys.put("layout/fragment_gallery_acc_0", com.sellerex.R.layout.fragment_gallery_acc);
      sKeys.put("layout/fragment_home_0", com.sellerex.R.layout.fragment_home);
      sKeys.put("layout/fragment_itinerary_0", com.sellerex.R.layout.fragment_itinerary);
      sKeys.put("layout/fragment_my_trip_0", com.sellerex.R.layout.fragment_my_trip);
      sKeys.put("layout/fragment_page_0", com.sellerex.R.layout.fragment_page);
      sKeys.put("layout/fragment_placement_test_0", com.sellerex.R.layout.fragment_placement_test);
      sKeys.put("layout/fragment_webview_0", com.sellerex.R.layout.fragment_webview);
      sKeys.put("layout/fragment_whatneed_0", com.sellerex.R.layout.fragment_whatneed);
      sKeys.put("layout/layout_day_wise_plan_0", com.sellerex.R.layout.layout_day_wise_plan);
      sKeys.put("layout/layout_no_data_0", com.sellerex.R.layout.layout_no_data);
      sKeys.put("layout/layout_recyclerview_0", com.sellerex.R.layout.layout_recyclerview);
      sKeys.put("layout/nav_header_main_0", com.sellerex.R.layout.nav_header_main);
      sKeys.put("layout/row_item_emergency_contact_0", com.sellerex.R.layout.row_item_emergency_contact);
      sKeys.put("layout/row_item_facility_0", com.sellerex.R.layout.row_item_facility);
      sKeys.put("layout/row_item_gallery_0", com.sellerex.R.layout.row_item_gallery);
      sKeys.put("layout/row_item_gallery_name_0", com.sellerex.R.layout.row_item_gallery_name);
      sKeys.put("layout/row_item_my_trip_0", com.sellerex.R.layout.row_item_my_trip);
      sKeys.put("layout/row_item_my_trip_content_0", com.sellerex.R.layout.row_item_my_trip_content);
      sKeys.put("layout/row_item_my_trip_header_0", com.sellerex.R.layout.row_item_my_trip_header);
      sKeys.put("layout/row_item_notification_0", com.sellerex.R.layout.row_item_notification);
      sKeys.put("layout/row_item_progress_0", com.sellerex.R.layout.row_item_progress);
      sKeys.put("layout/row_item_timeline_0", com.sellerex.R.layout.row_item_timeline);
      sKeys.put("layout/row_item_whatneed_0", com.sellerex.R.layout.row_item_whatneed);
      sKeys.put("layout/row_itinerary_0", com.sellerex.R.layout.row_itinerary);
      // The final pair completes the 48 entries. That is one tag for each local index and each
      // switch case, and the three tables must grow or shrink together.
      sKeys.put("layout/view_row_0", com.sellerex.R.layout.view_row);
    }
  }
}
