/*
 * Maps this app's layout resources to the binding classes for them, so a view inflated from a
 * tagged layout can be wrapped in the matching ViewDataBinding. A layout resource id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches
 * on that number, checks the root view's tag string and constructs the binding. getLayoutId works
 * in the reverse direction, from a tag string to a resource id, through InnerLayoutIdLookup, while
 * convertBrIdToString turns binding-variable ids into names through InnerBrLookup.
 * collectDependencies returns mappers from libraries, which cover layouts and ids outside these
 * tables. The tables are static and are filled once, in static initializers, when their class
 * loads.
 */
package com.ixbevan.star.wars;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources.ActApiSettingsBinding;
import app.resources.ActAppAboutBinding;
import app.resources.ActAppSettingsBinding;
import app.resources.ActAppVipBinding;
import app.resources.ActChatMsgBinding;
import app.resources.ActChatSettingsBinding;
import app.resources.ChatFragmentBinding;
import app.resources.ActHomeBinding;
import app.resources.ActListWithSearchBinding;
import app.resources.ActLoginBinding;
import app.resources.ChatPromptBinding;
import app.resources.ChatListBinding;
import app.resources.ChangePswBinding;
import app.resources.EmailBinding;
import app.resources.ProfileBinding;
import app.resources.TtsSettingsBinding;
import app.resources.EditProfileBinding;
import app.resources.TranslateBinding;
import app.resources.ActWordDetailBinding;
import app.resources.AppGuideItemViewBinding;
import app.resources.DialogWordInfoBinding;
import app.resources.FrgMyBinding;
import app.resources.FrgParserWordBinding;
import app.resources.ItemMsgCopyrightBinding;
import app.resources.ContactItemBinding;
import app.resources.LoadingMsgBinding;
import app.resources.MessageItemBinding;
import app.resources.ItemMsgTipsBinding;
import app.resources.LayoutDialogChatGptBinding;
import app.resources.RvIvChatModelInfoBinding;
import app.resources.ForwardUrlBinding;
import app.resources.RvIvParserWordInfoBinding;
import app.resources.RvIvPromptInfoBinding;
import app.resources.RvIvPromptSelectBinding;
import app.resources.RvIvPromptShareInfoBinding;
import app.resources.RvIvTrainingPromptInfoBinding;
import app.resources.RvIvWordDefineInfoBinding;
import app.resources.WordItemBinding;
import app.resources.RvIvWordInfoBinding;

/**
 * Each lookup answers only for layouts listed in its own tables. For anything else, the
 * single-view getDataBinder returns null and getLayoutId returns 0, which is how a caller tells
 * that a layout is not handled by this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 41, in the alphabetical order of the layout names.
   * None is 0, because SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0
   * as an unknown layout. A new layout needs four matching changes: a fresh number here, a put in
   * INTERNAL_LAYOUT_ID_LOOKUP, a switch case and an InnerLayoutIdLookup entry.
   */
  private static final int LAYOUT_ACTAPISETTINGS = 1;

  private static final int LAYOUT_ACTAPPABOUT = 2;

  private static final int LAYOUT_ACTAPPSETTINGS = 3;

  private static final int LAYOUT_ACTAPPVIP = 4;

  private static final int LAYOUT_ACTCHATMSG = 5;

  private static final int LAYOUT_ACTCHATSETTINGS = 6;

  private static final int LAYOUT_ACTCHATVISION = 7;

  private static final int LAYOUT_ACTHOME = 8;

  private static final int LAYOUT_ACTLISTWITHSEARCH = 9;

  private static final int LAYOUT_ACTLOGIN = 10;

  private static final int LAYOUT_ACTPROMPTTRAINER = 11;

  private static final int LAYOUT_ACTPROMPTS = 12;

  private static final int LAYOUT_ACTPSWCHANGE = 13;

  private static final int LAYOUT_ACTPSWFORGET = 14;

  private static final int LAYOUT_ACTSETTINGS = 15;

  private static final int LAYOUT_ACTSPEAKSETTINGS = 16;

  private static final int LAYOUT_ACTUSERINFO = 17;

  private static final int LAYOUT_ACTVOICE = 18;

  private static final int LAYOUT_ACTWORDDETAIL = 19;

  private static final int LAYOUT_APPGUIDEITEMVIEW = 20;

  private static final int LAYOUT_DIALOGWORDINFO = 21;

  private static final int LAYOUT_FRGMY = 22;

  private static final int LAYOUT_FRGPARSERWORD = 23;

  private static final int LAYOUT_ITEMMSGCOPYRIGHT = 24;

  private static final int LAYOUT_ITEMMSGIMAGERECEIVE = 25;

  private static final int LAYOUT_ITEMMSGTEXTRECEIVE = 26;

  private static final int LAYOUT_ITEMMSGTEXTRECEIVEMD = 27;

  private static final int LAYOUT_ITEMMSGTEXTSEND = 28;

  private static final int LAYOUT_ITEMMSGTIPS = 29;

  private static final int LAYOUT_ITEMMSGVISIONSEND = 30;

  private static final int LAYOUT_LAYOUTDIALOGCHATGPT = 31;

  private static final int LAYOUT_RVIVCHATMODELINFO = 32;

  private static final int LAYOUT_RVIVDEVICEINFO = 33;

  private static final int LAYOUT_RVIVPARSERWORDINFO = 34;

  private static final int LAYOUT_RVIVPROMPTINFO = 35;

  private static final int LAYOUT_RVIVPROMPTSELECT = 36;

  private static final int LAYOUT_RVIVPROMPTSHAREINFO = 37;

  private static final int LAYOUT_RVIVTRAININGPROMPTINFO = 38;

  private static final int LAYOUT_RVIVWORDDEFINEINFO = 39;

  private static final int LAYOUT_RVIVWORDEXAMPLEINFO = 40;

  /**
   * This is the highest local number, and it equals the 41 passed as the initial capacity of both
   * lookup tables. That capacity is only a sizing hint, so adding a layout without raising it
   * still works.
   */
  private static final int LAYOUT_RVIVWORDINFO = 41;

  /**
   * Keyed by R.layout resource id, with the local LAYOUT_ number as the value, so the switch can
   * work on small constants instead of resource ids. Looking up an id that was never put here
   * yields 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each put pairs one layout resource with its local number. The pairing must agree with the
    // switch in getDataBinder. If act_home were put with LAYOUT_ACTLOGIN, for example, a correctly
    // tagged act_home view would be compared with "layout/act_login_0" and would throw
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_api_settings, LAYOUT_ACTAPISETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_app_about, LAYOUT_ACTAPPABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_app_settings, LAYOUT_ACTAPPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_app_vip, LAYOUT_ACTAPPVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_chat_msg, LAYOUT_ACTCHATMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_chat_settings, LAYOUT_ACTCHATSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_chat_vision, LAYOUT_ACTCHATVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_home, LAYOUT_ACTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_list_with_search, LAYOUT_ACTLISTWITHSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_prompt_trainer, LAYOUT_ACTPROMPTTRAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_prompts, LAYOUT_ACTPROMPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_psw_change, LAYOUT_ACTPSWCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_psw_forget, LAYOUT_ACTPSWFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_settings, LAYOUT_ACTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_speak_settings, LAYOUT_ACTSPEAKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_user_info, LAYOUT_ACTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_voice, LAYOUT_ACTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.act_word_detail, LAYOUT_ACTWORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.app_guide_item_view, LAYOUT_APPGUIDEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.dialog_word_info, LAYOUT_DIALOGWORDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.frg_my, LAYOUT_FRGMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.frg_parser_word, LAYOUT_FRGPARSERWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.item_msg_copyright, LAYOUT_ITEMMSGCOPYRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.item_msg_image_receive, LAYOUT_ITEMMSGIMAGERECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.item_msg_text_receive, LAYOUT_ITEMMSGTEXTRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.item_msg_text_receive_md, LAYOUT_ITEMMSGTEXTRECEIVEMD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.item_msg_text_send, LAYOUT_ITEMMSGTEXTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.item_msg_tips, LAYOUT_ITEMMSGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.item_msg_vision_send, LAYOUT_ITEMMSGVISIONSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.layout_dialog_chat_gpt, LAYOUT_LAYOUTDIALOGCHATGPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_chat_model_info, LAYOUT_RVIVCHATMODELINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_device_info, LAYOUT_RVIVDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_parser_word_info, LAYOUT_RVIVPARSERWORDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_prompt_info, LAYOUT_RVIVPROMPTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_prompt_select, LAYOUT_RVIVPROMPTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_prompt_share_info, LAYOUT_RVIVPROMPTSHAREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_training_prompt_info, LAYOUT_RVIVTRAININGPROMPTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_word_define_info, LAYOUT_RVIVWORDDEFINEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_word_example_info, LAYOUT_RVIVWORDEXAMPLEINFO);
    // This is the last of 41 puts, and each LAYOUT_ constant from 1 to 41 appears exactly once, so
    // every switch case is reached from exactly one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixbevan.star.chat.R.layout.rv_iv_word_info, LAYOUT_RVIVWORDINFO);
  }

  /**
   * Returns a new list of three mappers: one from the androidx base adapters library and two from
   * other libraries. A caller that combines mappers can ask these about layouts and variable ids
   * that this class does not list. The list is sized exactly for its three entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fresh mapper instances are built on every call; nothing is cached in a field here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorrivex.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the binding-variable id up in InnerBrLookup.sKeys. SparseArray.get returns null for a
   * missing key, so 8 gives "content", 37 gives "viewModel", and 38 or -1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId in five steps: resource id to
   * local number, tag presence check, switch on the local number, exact tag comparison,
   * construction. For example, R.layout.act_home maps to 8, the view's tag must then be
   * "layout/act_home_0", and an ActHomeBinding wrapping that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table comes back as 0, which skips the whole block below
    // and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this class knows, so a view from an unknown layout never
      // triggers the missing-tag exception, whatever its tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a case, so this throws
      // RuntimeException instead of returning null, which would be indistinguishable from an
      // unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a fixed string of the form layout/<name>_0. It then either
      // constructs that layout's binding from the component and the view, or throws
      // IllegalArgumentException naming the layout and the tag received. Because equals is called
      // on the literal, a tag that is not a String, such as an Integer, simply fails the
      // comparison instead of throwing ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTAPISETTINGS: {
          // Only the exact string with the _0 suffix is accepted. A tag such as
          // "layout/act_api_settings_1", or one that differs only in letter case, reaches the
          // throw below.
          if ("layout/act_api_settings_0".equals(tag)) {
            return new ActApiSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_api_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTAPPABOUT: {
          if ("layout/act_app_about_0".equals(tag)) {
            return new ActAppAboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_app_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTAPPSETTINGS: {
          if ("layout/act_app_settings_0".equals(tag)) {
            return new ActAppSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_app_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTAPPVIP: {
          if ("layout/act_app_vip_0".equals(tag)) {
            return new ActAppVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_app_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCHATMSG: {
          if ("layout/act_chat_msg_0".equals(tag)) {
            return new ActChatMsgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_chat_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCHATSETTINGS: {
          if ("layout/act_chat_settings_0".equals(tag)) {
            return new ActChatSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_chat_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCHATVISION: {
          if ("layout/act_chat_vision_0".equals(tag)) {
            return new ChatFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_chat_vision is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTHOME: {
          if ("layout/act_home_0".equals(tag)) {
            return new ActHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLISTWITHSEARCH: {
          if ("layout/act_list_with_search_0".equals(tag)) {
            return new ActListWithSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_list_with_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPROMPTTRAINER: {
          if ("layout/act_prompt_trainer_0".equals(tag)) {
            return new ChatPromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_prompt_trainer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPROMPTS: {
          if ("layout/act_prompts_0".equals(tag)) {
            return new ChatListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_prompts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPSWCHANGE: {
          if ("layout/act_psw_change_0".equals(tag)) {
            return new ChangePswBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_psw_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPSWFORGET: {
          if ("layout/act_psw_forget_0".equals(tag)) {
            return new EmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_psw_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTINGS: {
          if ("layout/act_settings_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSPEAKSETTINGS: {
          if ("layout/act_speak_settings_0".equals(tag)) {
            return new TtsSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_speak_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUSERINFO: {
          if ("layout/act_user_info_0".equals(tag)) {
            return new EditProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVOICE: {
          if ("layout/act_voice_0".equals(tag)) {
            return new TranslateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWORDDETAIL: {
          if ("layout/act_word_detail_0".equals(tag)) {
            return new ActWordDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for act_word_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_APPGUIDEITEMVIEW: {
          if ("layout/app_guide_item_view_0".equals(tag)) {
            return new AppGuideItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_guide_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWORDINFO: {
          if ("layout/dialog_word_info_0".equals(tag)) {
            return new DialogWordInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_word_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGMY: {
          if ("layout/frg_my_0".equals(tag)) {
            return new FrgMyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGPARSERWORD: {
          if ("layout/frg_parser_word_0".equals(tag)) {
            return new FrgParserWordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_parser_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGCOPYRIGHT: {
          if ("layout/item_msg_copyright_0".equals(tag)) {
            return new ItemMsgCopyrightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_copyright is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGIMAGERECEIVE: {
          if ("layout/item_msg_image_receive_0".equals(tag)) {
            return new ContactItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_image_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGTEXTRECEIVE: {
          if ("layout/item_msg_text_receive_0".equals(tag)) {
            return new LoadingMsgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_text_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGTEXTRECEIVEMD: {
          if ("layout/item_msg_text_receive_md_0".equals(tag)) {
            return new LoadingMsgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_text_receive_md is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGTEXTSEND: {
          if ("layout/item_msg_text_send_0".equals(tag)) {
            return new MessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_text_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGTIPS: {
          if ("layout/item_msg_tips_0".equals(tag)) {
            return new ItemMsgTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGVISIONSEND: {
          if ("layout/item_msg_vision_send_0".equals(tag)) {
            return new MessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_vision_send is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGCHATGPT: {
          if ("layout/layout_dialog_chat_gpt_0".equals(tag)) {
            return new LayoutDialogChatGptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_chat_gpt is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVCHATMODELINFO: {
          if ("layout/rv_iv_chat_model_info_0".equals(tag)) {
            return new RvIvChatModelInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_chat_model_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVDEVICEINFO: {
          if ("layout/rv_iv_device_info_0".equals(tag)) {
            return new ForwardUrlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVPARSERWORDINFO: {
          if ("layout/rv_iv_parser_word_info_0".equals(tag)) {
            return new RvIvParserWordInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_parser_word_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVPROMPTINFO: {
          if ("layout/rv_iv_prompt_info_0".equals(tag)) {
            return new RvIvPromptInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_prompt_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVPROMPTSELECT: {
          if ("layout/rv_iv_prompt_select_0".equals(tag)) {
            return new RvIvPromptSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_prompt_select is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVPROMPTSHAREINFO: {
          if ("layout/rv_iv_prompt_share_info_0".equals(tag)) {
            return new RvIvPromptShareInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_prompt_share_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVTRAININGPROMPTINFO: {
          if ("layout/rv_iv_training_prompt_info_0".equals(tag)) {
            return new RvIvTrainingPromptInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_training_prompt_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVWORDDEFINEINFO: {
          if ("layout/rv_iv_word_define_info_0".equals(tag)) {
            return new RvIvWordDefineInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_word_define_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVWORDEXAMPLEINFO: {
          if ("layout/rv_iv_word_example_info_0".equals(tag)) {
            return new WordItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_word_example_info is invalid. Received: " + tag);
        }
        // Last case. A local number present in INTERNAL_LAYOUT_ID_LOOKUP but without a case would
        // fall out of the switch after its tag passed the null check, and would return null like
        // an unknown layout.
        case  LAYOUT_RVIVWORDINFO: {
          if ("layout/rv_iv_word_info_0".equals(tag)) {
            return new RvIvWordInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_word_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case either
    // returns or throws. The null marks the layout as not handled by this mapper.
    return null;
  }

  /**
   * Reverse of the tag check. It turns a root tag such as "layout/act_home_0" into
   * R.layout.act_home. A null tag returns 0 before the map is touched, and a tag absent from the
   * map, such as "layout/act_home_1", also returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is held boxed first because HashMap.get returns null for an absent key, and
    // unboxing that null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The overload for a layout whose content spans several views; it reads the tag of the first
   * view. A null or empty array returns null before any lookup, which also keeps views[0] from
   * throwing ArrayIndexOutOfBoundsException. For a known layout, a null tag on the first view
   * throws RuntimeException. There is no switch after that check, so every other path, known
   * layout or not, returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A static map from root-view tag string to R.layout id, read by getLayoutId. It holds one entry
   * for each layout in INTERNAL_LAYOUT_ID_LOOKUP, under the same tag strings that the
   * getDataBinder cases compare. So a tag that getLayoutId resolves to a layout is also the tag
   * getDataBinder accepts for that layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * There are 41 entries, one per LAYOUT_ constant. HashMap compares keys with String.equals, so
     * a tag passed in must match exactly, including letter case and the _0 suffix.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key follows layout/<name>_0, the same literal the matching getDataBinder case
      // expects. Renaming a layout means changing this key, that case's literal and the R.layout
      // reference together.
      sKeys.put("layout/act_api_settings_0", com.ixbevan.star.chat.R.layout.act_api_settings);
      sKeys.put("layout/act_app_about_0", com.ixbevan.star.chat.R.layout.act_app_about);
      sKeys.put("layout/act_app_settings_0", com.ixbevan.star.chat.R.layout.act_app_settings);
      sKeys.put("layout/act_app_vip_0", com.ixbevan.star.chat.R.layout.act_app_vip);
      sKeys.put("layout/act_chat_msg_0", com.ixbevan.star.chat.R.layout.act_chat_msg);
      sKeys.put("layout/act_chat_settings_0", com.ixbevan.star.chat.R.layout.act_chat_settings);
      sKeys.put("layout/act_chat_vision_0", com.ixbevan.star.chat.R.layout.act_chat_vision);
      sKeys.put("layout/act_home_0", com.ixbevan.star.chat.R.layout.act_home);
      sKeys.put("layout/act_list_with_search_0", com.ixbevan.star.chat.R.layout.act_list_with_search);
      sKeys.put("layout/act_login_0", com.ixbevan.star.chat.R.layout.act_login);
      sKeys.put("layout/act_prompt_trainer_0", com.ixbevan.star.chat.R.layout.act_prompt_trainer);
      sKeys.put("layout/act_prompts_0", com.ixbevan.star.chat.R.layout.act_prompts);
      sKeys.put("layout/act_psw_change_0", com.ixbevan.star.chat.R.layout.act_psw_change);
      sKeys.put("layout/act_psw_forget_0", com.ixbevan.star.chat.R.layout.act_psw_forget);
      sKeys.put("layout/act_settings_0", com.ixbevan.star.chat.R.layout.act_settings);
      sKeys.put("layout/act_speak_settings_0", com.ixbevan.star.chat.R.layout.act_speak_settings);
      sKeys.put("layout/act_user_info_0", com.ixbevan.star.chat.R.layout.act_user_info);
      sKeys.put("layout/act_voice_0", com.ixbevan.star.chat.R.layout.act_voice);
      sKeys.put("layout/act_word_detail_0", com.ixbevan.star.chat.R.layout.act_word_detail);
      sKeys.put("layout/app_guide_item_view_0", com.ixbevan.star.chat.R.layout.app_guide_item_view);
      sKeys.put("layout/dialog_word_info_0", com.ixbevan.star.chat.R.layout.dialog_word_info);
      sKeys.put("layout/frg_my_0", com.ixbevan.star.chat.R.layout.frg_my);
      sKeys.put("layout/frg_parser_word_0", com.ixbevan.star.chat.R.layout.frg_parser_word);
      sKeys.put("layout/item_msg_copyright_0", com.ixbevan.star.chat.R.layout.item_msg_copyright);
      sKeys.put("layout/item_msg_image_receive_0", com.ixbevan.star.chat.R.layout.item_msg_image_receive);
      sKeys.put("layout/item_msg_text_receive_0", com.ixbevan.star.chat.R.layout.item_msg_text_receive);
      sKeys.put("layout/item_msg_text_receive_md_0", com.ixbevan.star.chat.R.layout.item_msg_text_receive_md);
      sKeys.put("layout/item_msg_text_send_0", com.ixbevan.star.chat.R.layout.item_msg_text_send);
      sKeys.put("layout/item_msg_tips_0", com.ixbevan.star.chat.R.layout.item_msg_tips);
      sKeys.put("layout/item_msg_vision_send_0", com.ixbevan.star.chat.R.layout.item_msg_vision_send);
      sKeys.put("layout/layout_dialog_chat_gpt_0", com.ixbevan.star.chat.R.layout.layout_dialog_chat_gpt);
      sKeys.put("layout/rv_iv_chat_model_info_0", com.ixbevan.star.chat.R.layout.rv_iv_chat_model_info);
      sKeys.put("layout/rv_iv_device_info_0", com.ixbevan.star.chat.R.layout.rv_iv_device_info);
      sKeys.put("layout/rv_iv_parser_word_info_0", com.ixbevan.star.chat.R.layout.rv_iv_parser_word_info);
      sKeys.put("layout/rv_iv_prompt_info_0", com.ixbevan.star.chat.R.layout.rv_iv_prompt_info);
      sKeys.put("layout/rv_iv_prompt_select_0", com.ixbevan.star.chat.R.layout.rv_iv_prompt_select);
      sKeys.put("layout/rv_iv_prompt_share_info_0", com.ixbevan.star.chat.R.layout.rv_iv_prompt_share_info);
      sKeys.put("layout/rv_iv_training_prompt_info_0", com.ixbevan.star.chat.R.layout.rv_iv_training_prompt_info);
      sKeys.put("layout/rv_iv_word_define_info_0", com.ixbevan.star.chat.R.layout.rv_iv_word_define_info);
      sKeys.put("layout/rv_iv_word_example_info_0", com.ixbevan.star.chat.R.layout.rv_iv_word_example_info);
      // This is the final entry; its tag and resource id pair up with LAYOUT_RVIVWORDINFO through
      // INTERNAL_LAYOUT_ID_LOOKUP and the last switch case.
      sKeys.put("layout/rv_iv_word_info_0", com.ixbevan.star.chat.R.layout.rv_iv_word_info);
    }
  }

  /**
   * Maps binding-variable ids to their names for convertBrIdToString. Ids run densely from 0 to
   * 37, and the names rise in String.compareTo order from "_all" to "viewModel", so the 38 given
   * as capacity equals the number of entries.
   */
  public static class InnerBrLookup {
    /**
     * SparseArray keeps int keys without boxing. Its get returns null for any id not put below,
     * and that null passes straight through convertBrIdToString.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // Id 0 holds "_all", so convertBrIdToString(0) returns "_all"; any id below 0 or above 37
      // returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "activeCode");
      sKeys.put(2, "activeEmail");
      sKeys.put(3, "apiKey");
      sKeys.put(4, "apiPromptInfo");
      // "apiKey" at 3 and "api_key" at 5 are separate names with separate ids. Looking up 5
      // returns the underscore form, not the camel-case one.
      sKeys.put(5, "api_key");
      sKeys.put(6, "api_url");
      sKeys.put(7, "askGpt4");
      sKeys.put(8, "content");
      sKeys.put(9, "count");
      sKeys.put(10, "isActivate");
      sKeys.put(11, "isAnswering");
      sKeys.put(12, "isAppCenter");
      sKeys.put(13, "isChatGPT");
      sKeys.put(14, "isGoogle");
      sKeys.put(15, "isGptVision");
      sKeys.put(16, "isHidden");
      sKeys.put(17, "isLogin");
      sKeys.put(18, "isQuote");
      sKeys.put(19, "isReceiving");
      sKeys.put(20, "isRecording");
      sKeys.put(21, "isSelecting");
      sKeys.put(22, "isSelectiveCopy");
      sKeys.put(23, "isSending");
      sKeys.put(24, "isSpeaking");
      sKeys.put(25, "isStream");
      sKeys.put(26, "isWoman");
      sKeys.put(27, "model");
      sKeys.put(28, "msgFontSize");
      sKeys.put(29, "onCheckedChangePresenter");
      sKeys.put(30, "onClickPresenter");
      sKeys.put(31, "onLongClickPresenter");
      sKeys.put(32, "prompt");
      sKeys.put(33, "themeMode");
      sKeys.put(34, "user");
      sKeys.put(35, "userInfo");
      sKeys.put(36, "version");
      // This is the highest id. A new name added after it would take 38, and the capacity above
      // would then be only a starting size rather than an exact fit.
      sKeys.put(37, "viewModel");
    }
  }
}
