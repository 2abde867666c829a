/*
 * Declares an empty class with no fields or methods.
 */
package com.zaltetro.lib.service;

public class KFAlarmManager {
}
