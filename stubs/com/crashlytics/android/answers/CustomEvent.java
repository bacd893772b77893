// Stand-in for the custom event of the Answers kit, which Maven Central does not serve: an event
// with its name, logged through Answers.logCustom(CustomEvent).
package com.crashlytics.android.answers;

public class CustomEvent
{
    final String name;

    public CustomEvent(String name)
    {
        this.name = name;
    }
}
