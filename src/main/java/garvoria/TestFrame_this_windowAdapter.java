/*
 * Forwards window closing to TestFrame.this_windowClosing; the other WindowAdapter callbacks keep
 * their empty defaults.
 */
package garvoria;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TestFrame_this_windowAdapter extends WindowAdapter
{
    TestFrame adaptee;

    TestFrame_this_windowAdapter(TestFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e)
    {
        adaptee.this_windowClosing(e);
    }
}
