/*
 * Checks the screen stack and the choice of view hook using small screen subclasses that show a
 * text label. One test opens a screen that has a route, then goes back twice and expects the
 * activity to finish when the route is null. The other shows subclasses that override hooks at
 * different levels and reads which hook built the content. The content helper reads the label of
 * the first child of the content frame.
 */
package com.sydetec.droid.maudit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.layouts.UiResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Showing a screen makes it the current screen and its view the content; back shows the route and
 * leaves the app on a null route; the view hook that a subclass overrides lowest in the chain wins.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private MauditActivity activity;

    /** A page that shows its title, from whichever hook its subclass picks. */
    static class Page extends PageScreen {
        /**
         * The route is the screen that back returns to, and null means there is none.
         */
        Page(PageScreen route, String title) {
            super(route, title, false, null);
        }

        View label(Activity a, String text) {
            TextView view = new TextView(a);
            view.setText(text);
            return view;
        }

        /**
         * The base hook, used only when no subclass overrides a later one.
         */
        @Override
        protected View createView(Activity a, Object arg, Boolean animate) {
            return label(a, title + ":createView");
        }
    }

    /**
     * Overrides onCreateView, which must win over createView.
     */
    static class OnCreatePage extends Page {
        OnCreatePage() {
            super(null, "p");
        }

        @Override
        protected View onCreateView(Activity a, Object arg, Boolean animate) {
            return label(a, "onCreateView");
        }
    }

    /**
     * Inherits onCreateView but also overrides createViewForActivity, which must win over both.
     */
    static class FormPage extends OnCreatePage {
        @Override
        protected View createViewForActivity(Activity a, Object arg, Boolean animate) {
            return label(a, "createViewForActivity");
        }
    }

    /**
     * Takes a Void argument, and its showForActivity must supply the view.
     */
    static class RulesPage extends ActionScreen<Void> {
        RulesPage() {
            super(null, "r", false, null);
        }

        @Override
        protected View showForActivity(Activity a, Void arg, Boolean animate) {
            TextView view = new TextView(a);
            view.setText("summary");
            return view;
        }
    }

    /**
     * Declares the hook with an Object argument instead of Void, and the test expects this version
     * to win over RulesPage's.
     */
    static class EventsPage extends RulesPage {
        @Override
        protected View showForActivity(Activity a, Object arg, Boolean animate) {
            TextView view = new TextView(a);
            view.setText("events");
            return view;
        }
    }

    @Before
    public void setUp() {
        UiConfigs.set(new UiResourceIds(), null);
        // Built after the resource ids are installed, like the other screen tests.
        activity = Robolectric.buildActivity(MauditActivity.class).setup().get();
    }

    private String content() {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // Holds only while the shown screen's view is a TextView placed first in the content
        // frame.
        return ((TextView) root.getChildAt(0)).getText().toString();
    }

    @Test
    public void backShowsTheRouteAndLeavesOnANullRoute() {
        Page home = new Page(null, "Home");
        Page settings = new Page(home, "Settings");
        // Opening makes the screen the current one, puts its view in the content frame and sets
        // the activity title to the screen's title.
        settings.open(activity);
        assertSame(settings, activity.getCurrentScreen());
        assertEquals("Settings:createView", content());
        assertEquals("Settings", activity.getTitle().toString());

        // the Cancel button of the registration page goes back like the back key
        new BackClickListener(activity).onClick(null);
        assertSame(home, activity.getCurrentScreen());
        assertEquals("Home:createView", content());
        // Going back to a screen that exists keeps the activity alive.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Home has a null route, so back from it finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLowestOverriddenViewHookBuildsTheView() {
        new OnCreatePage().show(activity, null, null);
        assertEquals("onCreateView", content());
        new FormPage().show(activity, null, null);
        assertEquals("createViewForActivity", content());
        new RulesPage().show(activity, null, null);
        assertEquals("summary", content());
        new EventsPage().show(activity, null, null);
        assertEquals("events", content());
    }
}
