// Stand-in for the rating prompt's callback (com.b.a.i), which Maven Central does not serve:
// one method per button of the prompt.
package com.b.a;

public interface i
{
    /** "Rate now" was pressed. */
    void a();

    /** "No, thanks" was pressed. */
    void b();

    /** "Later" was pressed, or the prompt was cancelled. */
    void c();
}
