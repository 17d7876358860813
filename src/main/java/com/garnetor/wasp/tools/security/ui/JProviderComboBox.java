/*
 * Combo box listing the security provider names from a SecurityModuleHelper, optionally preceded
 * by an "<auto detect>" entry at index 0. startIndex is 1 when that entry is present and 0
 * otherwise. Every translation between combo indexes and the providers array subtracts startIndex.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.config.SecurityModuleConfig;
import com.garnetor.wasp.tools.common.ui.JNotifyPane;

import javax.swing.JComboBox;

public class JProviderComboBox extends JComboBox implements JNotifyPane.Custom
{

  SecurityModuleConfig.SecurityProvider[] providers;
  private int startIndex;

  private static final String AUTO_DETECT_STRING = "<auto detect>";

  public boolean canClose(int selection) { return true; }

  /**
   * The no-argument constructors build their own helper bound to the current security module
   * config.
   */
  public JProviderComboBox() {
    startIndex = 0;
    SecurityModuleHelper helper = new SecurityModuleHelper();
    helper.setCurrentSecurityModuleConfig();
    initHelper(helper);
  }

  public JProviderComboBox(boolean allowsAutoDetect) {
    startIndex = 0;
    SecurityModuleHelper helper = new SecurityModuleHelper();
    helper.setCurrentSecurityModuleConfig();
    initHelper(helper);
    // the auto-detect entry is inserted only after the providers are listed
    setAllowsAutoDetectSecurityProvider(allowsAutoDetect);
  }

  public JProviderComboBox(SecurityModuleHelper helper) {
    initHelper(helper);
  }

  public void initHelper(SecurityModuleHelper helper)
  {
    providers = helper.getSecurityProviders();
    if (providers == null) providers = new SecurityModuleConfig.SecurityProvider[0];
    for (int i = 0; i < providers.length; i++) {
      addItem(providers[i].getProviderName());
    }
    if (providers.length > 0 || startIndex == 1) setSelectedIndex(0);
    setAllowsAutoDetectSecurityProvider(startIndex == 1);
  }

  /**
   * Adding or removing the entry does nothing when the combo box is already in the requested
   * state. Either change selects index 0 whenever any item remains.
   */
  public void setAllowsAutoDetectSecurityProvider(boolean allowsAutoDetect) {
    if (allowsAutoDetect) {
      if (startIndex == 1) return;
      insertItemAt(AUTO_DETECT_STRING, 0);
      setSelectedIndex(0);
      startIndex = 1;
    }
    else {
      if (startIndex == 0) return;
      removeItemAt(0);
      if (getItemCount() > 0) setSelectedIndex(0);
      startIndex = 0;
    }
  }

  public boolean isAutoDetectSecurityProvider() {
    if (startIndex == 1) {
      int index = getSelectedIndex();
      return (index == 0);
    }
    else return false;
  }

  /**
   * Returns null when auto detect is selected or nothing is selected. For example, with auto
   * detect shown and two providers, index 2 maps to providers[1].
   */
  public String getProvider() {
    int index = getSelectedIndex();
    if (index >= startIndex && index < providers.length + startIndex) {
      return providers[index - startIndex].getProviderName();
    }
    else return null;
  }

}
