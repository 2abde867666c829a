/*
 * Keeps one speech engine in a static field. init must run before Speak, which does nothing while
 * the field is null.
 */
package com.obviro.worker.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks short alerts, such as a new order, through the system's text-to-speech engine.
 */
public class TextToSpeechUtils {
    private static TextToSpeech mSpeech;

    public static void init(Context context) {
        mSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The Chinese locale is set only after the engine reports success in its
                    // callback.
                    mSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
    }

    public static void Speak(String text) {
        if (mSpeech != null) {
            // QUEUE_ADD plays the text after anything still speaking rather than cutting it off.
            // The text also serves as the utterance id.
            mSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
    }
}
