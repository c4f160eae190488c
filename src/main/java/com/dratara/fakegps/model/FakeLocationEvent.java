package com.dratara.fakegps.model;

/**
 * Marker event; when received, MainActivity shows the loading screen on its next resume.
 */
public class FakeLocationEvent {
}
