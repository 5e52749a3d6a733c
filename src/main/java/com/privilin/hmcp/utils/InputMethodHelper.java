/*
 * Finds the current default input method. It reads the method's id from the secure
 * DEFAULT_INPUT_METHOD setting and matches it against the enabled input methods, returning either
 * the display label or the InputMethodInfo.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class InputMethodHelper
{
     public static String getCurrentInputMethodName(Context context)
     {
          InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
          String currentInputMethodId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
          List<InputMethodInfo> inputMethodInfos = imm.getEnabledInputMethodList();

          for (InputMethodInfo inputMethodInfo : inputMethodInfos)
          {
               // If no enabled method has that id, including when the setting is unset, the loop
               // ends and null is returned.
               if (inputMethodInfo.getId().equals(currentInputMethodId))
               {
                    // The label is loaded through the package manager, so it is the name shown to
                    // the user rather than the id.
                    return inputMethodInfo.loadLabel(context.getPackageManager()).toString();
               }
          }
          return null;
     }

     public static InputMethodInfo getCurrentInputMethodInfo(Context context)
     {
          InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
          String currentInputMethodId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
          List<InputMethodInfo> inputMethodInfos = imm.getEnabledInputMethodList();

          for (InputMethodInfo inputMethodInfo : inputMethodInfos)
          {
               if (inputMethodInfo.getId().equals(currentInputMethodId))
               {
                    return inputMethodInfo;
               }
          }
          return null;
     }
}
