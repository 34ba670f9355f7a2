/*
 * Integer ids for the binding variables, sorted by name and numbered from zero, which generated
 * binding code uses to say which variable changed. Two spellings of the same idea, such as apiKey
 * and api_key, are separate variables with separate ids. The values must stay in step with the
 * binding classes built against them: renumbering one id breaks the link between a setter and the
 * change it reports.
 */
package com.ixbevan.star.wars;

/** The app's binding variable ids (generated glue), as DataBinderMapperImpl names them. */
public class BR {
    /**
     * Zero stands for every variable at once rather than for a single one.
     */
    public static final int _all = 0;
    public static final int activeCode = 1;
    public static final int activeEmail = 2;
    public static final int apiKey = 3;
    public static final int apiPromptInfo = 4;
    public static final int api_key = 5;
    public static final int api_url = 6;
    public static final int askGpt4 = 7;
    public static final int content = 8;
    public static final int count = 9;
    public static final int isActivate = 10;
    public static final int isAnswering = 11;
    public static final int isAppCenter = 12;
    public static final int isChatGPT = 13;
    public static final int isGoogle = 14;
    public static final int isGptVision = 15;
    public static final int isHidden = 16;
    public static final int isLogin = 17;
    public static final int isQuote = 18;
    public static final int isReceiving = 19;
    public static final int isRecording = 20;
    public static final int isSelecting = 21;
    public static final int isSelectiveCopy = 22;
    public static final int isSending = 23;
    public static final int isSpeaking = 24;
    public static final int isStream = 25;
    public static final int isWoman = 26;
    public static final int model = 27;
    public static final int msgFontSize = 28;
    public static final int onCheckedChangePresenter = 29;
    public static final int onClickPresenter = 30;
    public static final int onLongClickPresenter = 31;
    public static final int prompt = 32;
    public static final int themeMode = 33;
    public static final int user = 34;
    public static final int userInfo = 35;
    public static final int version = 36;
    public static final int viewModel = 37;
}
