// Stand-in for the custom event (com.a.a.a.s) of the Answers kit, which Maven Central does not
// serve: an event with its name, logged through a_2.a(s).
package com.a.a.a;

public class s
{
    final String name;

    public s(String name)
    {
        this.name = name;
    }
}
