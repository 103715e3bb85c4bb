/*
 * Drives the date and resource utilities as a caller would and prints each result: a ten-day range
 * and its overlap with a later one, a day difference, a value stored by date, an hour-rounded time
 * range and a bundle lookup.
 */
import com.sylatix.utility.date.DateIndexArray;
import com.sylatix.utility.date.DateUtil;
import com.sylatix.utility.date.DayRange;
import com.sylatix.utility.date.TimeRange;
import com.sylatix.utility.resource.AppResource;

import java.util.Date;

/** Calls the library as an application would and prints the results. */
public class Example {

    public static void main(String[] args) throws Exception {
        DayRange march = new DayRange("3/1/2026", "3/10/2026");
        DayRange later = new DayRange("3/8/2026", "3/20/2026");
        System.out.println("range " + march + " has " + march.getNumDays() + " days");
        // The ranges share March 8 to 10, so the intersection covers three days and the union runs
        // March 1 to 20; the subtraction below prints 19.
        System.out.println("intersection with " + later + ": " + march.getIntersection(later));
        System.out.println("union with " + later + ": " + march.getUnion(later));
        System.out.println("3/20/2026 - 3/1/2026 = "
                + DateUtil.subtract(DateUtil.parse("3/20/2026"), DateUtil.parse("3/1/2026")) + " days");

        // The origin is March 1, so the value for March 3 lands in the third slot and the size
        // printed is 3.
        DateIndexArray sales = new DateIndexArray(march.getStart());
        sales.set(DateUtil.parse("3/3/2026"), "12 sold");
        System.out.println("sales on 3/3/2026: " + sales.get(DateUtil.parse("3/3/2026")) + " (size " + sales.size() + ")");

        Date now = new Date();
        System.out.println("this hour and the next: " + new TimeRange(now, DateUtil.addHours(now, 1)));
        System.out.println("greeting: " + AppResource.getInstance().getValue("greeting", "demo"));
    }
}
