// Stand-in for the rating prompt's criteria (com.b.a.j), which Maven Central does not serve:
// j(days, launches) = the days since the first launch and the launch count after which the
// prompt shows.
package com.b.a;

public class j
{
    final int days;
    final int launches;

    public j(int days, int launches)
    {
        this.days = days;
        this.launches = launches;
    }
}
