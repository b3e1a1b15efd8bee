/*
 * Builds SQL UPDATE statements for three kinds of rows, ImageItem, VideoItem and WorkSpec, and
 * fills their placeholders from one object. The entityType fixed at construction drives both
 * halves: e() returns the statement text, and h() casts the incoming value and binds its fields in
 * the same order as the SET list, ending with the key for the WHERE clause. bindImageItem and
 * bindVideoItem bind the same way in both of their branches, so types 0 and 2 differ only in their
 * SQL text, as do 1 and 3. The WorkSpec row, including its nested constraints object, is bound
 * inline in h(). The text from e() and the index order in h() must be changed together, or values
 * land in the wrong columns.
 */
package app.data;


import work.d_2;
import work.h_2;

import app.media.clean.ImageItem;
import app.media.clean.VideoItem;

import app.storage3.q_2;

import ng.v_2;

import o3.e0_2;
import o3.k_2;
import kotlin.NoWhenBranchMatchedException;

/**
 * A single instance serves one entity kind for its whole life, because entityType is final and
 * both e() and h() switch on it on every call.
 */
public final class MultiEntityUpdateAdapter extends k_2 {
    // 0 and 1 update ImageItem and VideoItem with OR ABORT, 2 and 3 without it; any other value updates WorkSpec.
    public final int entityType;
    public final Object target;

    /**
     * The constructor passes database and the constant 0 on to k_2 and accepts any int for
     * entityType without checking it. For example, 7 or -1 quietly selects the WorkSpec statement
     * rather than failing.
     */
    public MultiEntityUpdateAdapter(Object target, e0_2 database, int entityType) {
        super(database, 0);
        this.entityType = entityType;
        this.target = target;
    }

    /**
     * Returns the statement text for this instance's entityType. The ImageItem and VideoItem cases
     * come in pairs whose only difference is the conflict clause. SQLite's OR ABORT overrides any
     * ON CONFLICT rule declared on the table. The plain UPDATE falls back to whatever conflict
     * rule the table itself declares.
     */
    @Override
    public String e() {
        switch (entityType) {
            case 0:
                // The statement has 33 SET placeholders plus one in WHERE, 34 in all, matching
                // indexes 1 to 34 in bindImageItem. `_id` appears both in SET and in WHERE, so the
                // row is located by the item's own id and keeps that id.
                return "UPDATE OR ABORT `ImageItem` SET `orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            case 1:
                // duration and resolution lead the SET list, which pushes every column shared with
                // ImageItem up by one index. For example, title binds at 4 here but at 3 for
                // images, and the WHERE key is placeholder 35.
                return "UPDATE OR ABORT `VideoItem` SET `duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            case 2:
                // This has the same columns and order as case 0, so bindImageItem's default branch
                // serves it with identical indexes.
                return "UPDATE `ImageItem` SET `orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            case 3:
                // This has the same 35 placeholders as case 1, bound by bindVideoItem's default
                // branch.
                return "UPDATE `VideoItem` SET `duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
            // Every entityType other than 0 to 3 reaches this WorkSpec statement. It has 27 SET
            // columns plus the WHERE id, so 28 placeholders, matching indexes 1 to 28 in h().
            default:
                return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
        }
    }

    /**
     * Casts value according to entityType before binding anything. A value of the wrong class,
     * such as a VideoItem with entityType 0, throws ClassCastException before any placeholder is
     * touched. Image and video values are handed to their bind methods, and any other entityType
     * binds a q_2 inline.
     */
    @Override
    public void h(t3.k_2 statement, Object value) {
        switch (entityType) {
            case 0:
                // Cases 0 and 2 both delegate to bindImageItem, which switches on entityType
                // again. Its case 0 branch and default branch produce the same bindings.
                bindImageItem(statement, (ImageItem) value);
                return;
            case 1:
                // Cases 1 and 3 both delegate to bindVideoItem, which picks case 1 or its default
                // branch with identical results.
                bindVideoItem(statement, (VideoItem) value);
                return;
            case 2:
                bindImageItem(statement, (ImageItem) value);
                return;
            case 3:
                bindVideoItem(statement, (VideoItem) value);
                return;
            default:
                // From here the indexes follow the WorkSpec SET order in e(): id at 1, then state,
                // class names, input and output, the durations, the policy codes, and the
                // constraints at 20 to 27.
                q_2 workSpec = (q_2) value;
                // id is read here for column 1 and read again at the end for the WHERE placeholder
                // 28. A null id goes through p at both positions.
                String id = workSpec.a;
                // This is the pattern used for every nullable string in the file. A null goes
                // through p(index) and anything else goes through k(index, value), so each index
                // gets exactly one call either way.
                if (id == null) {
                    statement.p(1);
                } else {
                    statement.k(1, id);
                }
                // state is not bound directly. It is first passed through v_2.a0, and the result
                // goes to w at index 2.
                statement.w(2, v_2.a0(workSpec.b));
                String workerClassName = workSpec.c;
                if (workerClassName == null) {
                    statement.p(3);
                } else {
                    statement.k(3, workerClassName);
                }
                String inputMergerClassName = workSpec.d;
                if (inputMergerClassName == null) {
                    statement.p(4);
                } else {
                    statement.k(4, inputMergerClassName);
                }
                // input is converted by h_2.b before binding. A null result goes through p(5), and
                // a byte array goes through C(5, bytes). output at index 6 is handled the same
                // way.
                byte[] inputBytes = h_2.b(workSpec.e);
                if (inputBytes == null) {
                    statement.p(5);
                } else {
                    statement.C(5, inputBytes);
                }
                byte[] outputBytes = h_2.b(workSpec.f);
                if (outputBytes == null) {
                    statement.p(6);
                } else {
                    statement.C(6, outputBytes);
                }
                // Indexes 7 to 10 take fields g, h, i and k in that order. Field j is skipped here
                // because it holds the constraints object, which is bound later at 20 to 27.
                statement.w(7, workSpec.g);
                statement.w(8, workSpec.h);
                statement.w(9, workSpec.i);
                statement.w(10, workSpec.k);
                // Enum values are stored as ordinal + 1; 0 stands for null.
                int backoffPolicy = workSpec.l;
                if (backoffPolicy == 0) throw null;
                int backoffPolicyValue;
                // Decrementing turns the stored ordinal + 1 back into the ordinal, so a stored 1
                // binds 0 and a stored 2 binds 1. Any other stored value, above 2 or negative,
                // throws NoWhenBranchMatchedException, so only 0 or 1 can reach column 11.
                if (--backoffPolicy != 0) {
                    if (backoffPolicy != 1) throw new NoWhenBranchMatchedException();
                    backoffPolicyValue = 1;
                } else {
                    backoffPolicyValue = 0;
                }
                statement.w(11, backoffPolicyValue);
                // Indexes 12 to 15 take fields m, n, o and p in turn. Index 16 takes the q flag as
                // 1L when true and 0L when false.
                statement.w(12, workSpec.m);
                statement.w(13, workSpec.n);
                statement.w(14, workSpec.o);
                statement.w(15, workSpec.p);
                statement.w(16, workSpec.q ? 1L : 0L);
                int policy = workSpec.r;
                // out_of_quota_policy is decoded the same way as the backoff policy: 0 throws, 1
                // binds 0, 2 binds 1, and anything else throws NoWhenBranchMatchedException.
                if (policy == 0) throw null;
                int policyValue;
                if (--policy != 0) {
                    if (policy != 1) throw new NoWhenBranchMatchedException();
                    policyValue = 1;
                } else {
                    policyValue = 0;
                }
                statement.w(17, policyValue);
                // Indexes 18 and 19 take s and t_3, and they close the non-constraint part of the
                // SET list.
                statement.w(18, workSpec.s);
                statement.w(19, workSpec.t_3);
                // Each constraint column binds in SET order. The network type goes through v_2.M
                // into 20. Four booleans become 1 or 0 in 21 to 24. Fields f and g go to 25 and
                // 26. Field h goes through v_2.X into a byte array at 27.
                d_2 constraints = workSpec.j;
                if (constraints != null) {
                    statement.w(20, v_2.M(constraints.a));
                    statement.w(21, constraints.b ? 1L : 0L);
                    statement.w(22, constraints.c ? 1L : 0L);
                    statement.w(23, constraints.d ? 1L : 0L);
                    statement.w(24, constraints.e ? 1L : 0L);
                    statement.w(25, constraints.f);
                    statement.w(26, constraints.g);
                    statement.C(27, v_2.X(constraints.h));
                } else {
                    statement.p(20);
                    statement.p(21);
                    statement.p(22);
                    statement.p(23);
                    statement.p(24);
                    statement.p(25);
                    statement.p(26);
                    statement.p(27);
                }
                // This is the second read of workSpec.a, used for the WHERE clause at 28. Its null
                // check mirrors the one made for index 1.
                String id1 = workSpec.a;
                if (id1 == null) {
                    statement.p(28);
                } else {
                    statement.k(28, id1);
                }
                return;
        }
    }

    /**
     * Binds one ImageItem into the 34 image placeholders. entityType 0 takes the first branch and
     * every other value takes the default branch, which is how type 2 arrives from h(). The two
     * branches bind the same fields at the same indexes.
     */
    public void bindImageItem(t3.k_2 statement, ImageItem item) {
        switch (entityType) {
            case 0:
                // orientation leads at 1, and id is bound at 2 for the SET list. The same id goes
                // again at 34 for the WHERE clause.
                statement.w(1, item.orientation);
                statement.w(2, item.id);
                String fieldL = item.title;
                if (fieldL == null) {
                    statement.p(3);
                } else {
                    statement.k(3, fieldL);
                }
                String fieldM = item.displayName;
                if (fieldM == null) {
                    statement.p(4);
                } else {
                    statement.k(4, fieldM);
                }
                String fieldN = item.mimeType;
                if (fieldN == null) {
                    statement.p(5);
                } else {
                    statement.k(5, fieldN);
                }
                statement.w(6, item.width);
                statement.w(7, item.height);
                // size goes to 8 and bucketId to 10, while the path string sits between them at 9.
                statement.w(8, item.size);
                String fieldR = item.path;
                if (fieldR == null) {
                    statement.p(9);
                } else {
                    statement.k(9, fieldR);
                }
                statement.w(10, item.bucketId);
                String fieldT = item.bucketDisplayName;
                if (fieldT == null) {
                    statement.p(11);
                } else {
                    statement.k(11, fieldT);
                }
                // latitude and longitude use q at 12 and 13, unlike the w calls used for the other
                // numeric fields.
                statement.q(12, item.latitude);
                statement.q(13, item.longitude);
                // Boolean flags become longs. For example, favorite true binds 1 at 14, and
                // isPrivate false binds 0 at 15 for the `private` column.
                statement.w(14, item.favorite ? 1L : 0L);
                statement.w(15, item.isPrivate ? 1L : 0L);
                String fieldY = item.privatePath;
                if (fieldY == null) {
                    statement.p(16);
                } else {
                    statement.k(16, fieldY);
                }
                // recycled binds 1 or 0 at 17. recycledDate follows at 18 and recycleBinPath at
                // 19.
                statement.w(17, item.recycled ? 1L : 0L);
                statement.w(18, item.recycledDate);
                String fieldB0 = item.recycleBinPath;
                if (fieldB0 == null) {
                    statement.p(19);
                } else {
                    statement.k(19, fieldB0);
                }
                // The four place strings address, admin, locality and thoroughfare fill 20 to 23,
                // and countryName fills 24. Each one goes through p when null.
                String fieldC0 = item.address;
                if (fieldC0 == null) {
                    statement.p(20);
                } else {
                    statement.k(20, fieldC0);
                }
                String fieldD0 = item.admin;
                if (fieldD0 == null) {
                    statement.p(21);
                } else {
                    statement.k(21, fieldD0);
                }
                String fieldE0 = item.locality;
                if (fieldE0 == null) {
                    statement.p(22);
                } else {
                    statement.k(22, fieldE0);
                }
                String fieldF0 = item.thoroughfare;
                if (fieldF0 == null) {
                    statement.p(23);
                } else {
                    statement.k(23, fieldF0);
                }
                String fieldG0 = item.countryName;
                if (fieldG0 == null) {
                    statement.p(24);
                } else {
                    statement.k(24, fieldG0);
                }
                // clickTimes binds at 25 and label at 26. The three dates dateTaken, dateAdded and
                // dateModified then fill 27 to 29.
                statement.w(25, item.clickTimes);
                String fieldI0 = item.label;
                if (fieldI0 == null) {
                    statement.p(26);
                } else {
                    statement.k(26, fieldI0);
                }
                statement.w(27, item.dateTaken);
                statement.w(28, item.dateAdded);
                statement.w(29, item.dateModified);
                // The timeline strings mediaYear, mediaMonth, mediaDay and mediaTimelineMonth fill
                // the last SET columns, 30 to 33.
                String fieldE = item.mediaYear;
                if (fieldE == null) {
                    statement.p(30);
                } else {
                    statement.k(30, fieldE);
                }
                String fieldF = item.mediaMonth;
                if (fieldF == null) {
                    statement.p(31);
                } else {
                    statement.k(31, fieldF);
                }
                String fieldG = item.mediaDay;
                if (fieldG == null) {
                    statement.p(32);
                } else {
                    statement.k(32, fieldG);
                }
                String fieldH = item.mediaTimelineMonth;
                if (fieldH == null) {
                    statement.p(33);
                } else {
                    statement.k(33, fieldH);
                }
                // The item's id goes to the WHERE placeholder 34, so the updated row is the one
                // whose `_id` equals the id just written at 2.
                statement.w(34, item.id);
                return;
            // This branch is reached for entityType 2, or for any value other than 0 if the method
            // is called directly. Its indexes match case 0 one for one.
            default:
                statement.w(1, item.orientation);
                statement.w(2, item.id);
                String fieldL2 = item.title;
                if (fieldL2 == null) {
                    statement.p(3);
                } else {
                    statement.k(3, fieldL2);
                }
                String fieldM2 = item.displayName;
                if (fieldM2 == null) {
                    statement.p(4);
                } else {
                    statement.k(4, fieldM2);
                }
                String fieldN2 = item.mimeType;
                if (fieldN2 == null) {
                    statement.p(5);
                } else {
                    statement.k(5, fieldN2);
                }
                statement.w(6, item.width);
                statement.w(7, item.height);
                statement.w(8, item.size);
                String fieldR2 = item.path;
                if (fieldR2 == null) {
                    statement.p(9);
                } else {
                    statement.k(9, fieldR2);
                }
                statement.w(10, item.bucketId);
                String fieldT2 = item.bucketDisplayName;
                if (fieldT2 == null) {
                    statement.p(11);
                } else {
                    statement.k(11, fieldT2);
                }
                // As in case 0, latitude and longitude go through q at 12 and 13.
                statement.q(12, item.latitude);
                statement.q(13, item.longitude);
                statement.w(14, item.favorite ? 1L : 0L);
                statement.w(15, item.isPrivate ? 1L : 0L);
                String fieldY2 = item.privatePath;
                if (fieldY2 == null) {
                    statement.p(16);
                } else {
                    statement.k(16, fieldY2);
                }
                statement.w(17, item.recycled ? 1L : 0L);
                statement.w(18, item.recycledDate);
                String fieldB02 = item.recycleBinPath;
                if (fieldB02 == null) {
                    statement.p(19);
                } else {
                    statement.k(19, fieldB02);
                }
                String fieldC02 = item.address;
                if (fieldC02 == null) {
                    statement.p(20);
                } else {
                    statement.k(20, fieldC02);
                }
                String fieldD02 = item.admin;
                if (fieldD02 == null) {
                    statement.p(21);
                } else {
                    statement.k(21, fieldD02);
                }
                String fieldE02 = item.locality;
                if (fieldE02 == null) {
                    statement.p(22);
                } else {
                    statement.k(22, fieldE02);
                }
                String fieldF02 = item.thoroughfare;
                if (fieldF02 == null) {
                    statement.p(23);
                } else {
                    statement.k(23, fieldF02);
                }
                String fieldG02 = item.countryName;
                if (fieldG02 == null) {
                    statement.p(24);
                } else {
                    statement.k(24, fieldG02);
                }
                // clickTimes binds at 25, the dates at 27 to 29, and the timeline strings at 30 to
                // 33, all the same as in case 0.
                statement.w(25, item.clickTimes);
                String fieldI02 = item.label;
                if (fieldI02 == null) {
                    statement.p(26);
                } else {
                    statement.k(26, fieldI02);
                }
                statement.w(27, item.dateTaken);
                statement.w(28, item.dateAdded);
                statement.w(29, item.dateModified);
                String fieldE2 = item.mediaYear;
                if (fieldE2 == null) {
                    statement.p(30);
                } else {
                    statement.k(30, fieldE2);
                }
                String fieldF2 = item.mediaMonth;
                if (fieldF2 == null) {
                    statement.p(31);
                } else {
                    statement.k(31, fieldF2);
                }
                String fieldG2 = item.mediaDay;
                if (fieldG2 == null) {
                    statement.p(32);
                } else {
                    statement.k(32, fieldG2);
                }
                String fieldH2 = item.mediaTimelineMonth;
                if (fieldH2 == null) {
                    statement.p(33);
                } else {
                    statement.k(33, fieldH2);
                }
                // This binds the WHERE key at 34 for the plain UPDATE form.
                statement.w(34, item.id);
                return;
        }
    }

    /**
     * Binds one VideoItem into the 35 video placeholders. entityType 1 takes the first branch and
     * every other value takes the default branch, which is how type 3 arrives from h(). Each
     * column shared with images sits one index higher than in bindImageItem.
     */
    public void bindVideoItem(t3.k_2 statement, VideoItem item) {
        switch (entityType) {
            case 1:
                // duration binds at 1 and resolution at 2, the only two columns that images lack.
                // id follows at 3.
                statement.w(1, item.duration);
                String fieldO0 = item.resolution;
                if (fieldO0 == null) {
                    statement.p(2);
                } else {
                    statement.k(2, fieldO0);
                }
                statement.w(3, item.id);
                String fieldL = item.title;
                if (fieldL == null) {
                    statement.p(4);
                } else {
                    statement.k(4, fieldL);
                }
                String fieldM = item.displayName;
                if (fieldM == null) {
                    statement.p(5);
                } else {
                    statement.k(5, fieldM);
                }
                String fieldN = item.mimeType;
                if (fieldN == null) {
                    statement.p(6);
                } else {
                    statement.k(6, fieldN);
                }
                // width, height and size fill 7 to 9, then the path goes to 10 and bucketId to 11.
                statement.w(7, item.width);
                statement.w(8, item.height);
                statement.w(9, item.size);
                String fieldR = item.path;
                if (fieldR == null) {
                    statement.p(10);
                } else {
                    statement.k(10, fieldR);
                }
                statement.w(11, item.bucketId);
                String fieldT = item.bucketDisplayName;
                if (fieldT == null) {
                    statement.p(12);
                } else {
                    statement.k(12, fieldT);
                }
                // latitude and longitude go through q at 13 and 14. The favorite and isPrivate
                // flags then follow as 1 or 0 at 15 and 16.
                statement.q(13, item.latitude);
                statement.q(14, item.longitude);
                statement.w(15, item.favorite ? 1L : 0L);
                statement.w(16, item.isPrivate ? 1L : 0L);
                String fieldY = item.privatePath;
                if (fieldY == null) {
                    statement.p(17);
                } else {
                    statement.k(17, fieldY);
                }
                statement.w(18, item.recycled ? 1L : 0L);
                statement.w(19, item.recycledDate);
                String fieldB0 = item.recycleBinPath;
                if (fieldB0 == null) {
                    statement.p(20);
                } else {
                    statement.k(20, fieldB0);
                }
                String fieldC0 = item.address;
                if (fieldC0 == null) {
                    statement.p(21);
                } else {
                    statement.k(21, fieldC0);
                }
                String fieldD0 = item.admin;
                if (fieldD0 == null) {
                    statement.p(22);
                } else {
                    statement.k(22, fieldD0);
                }
                String fieldE0 = item.locality;
                if (fieldE0 == null) {
                    statement.p(23);
                } else {
                    statement.k(23, fieldE0);
                }
                String fieldF0 = item.thoroughfare;
                if (fieldF0 == null) {
                    statement.p(24);
                } else {
                    statement.k(24, fieldF0);
                }
                String fieldG0 = item.countryName;
                if (fieldG0 == null) {
                    statement.p(25);
                } else {
                    statement.k(25, fieldG0);
                }
                // clickTimes binds at 26, label at 27, and the three dates at 28 to 30.
                statement.w(26, item.clickTimes);
                String fieldI0 = item.label;
                if (fieldI0 == null) {
                    statement.p(27);
                } else {
                    statement.k(27, fieldI0);
                }
                statement.w(28, item.dateTaken);
                statement.w(29, item.dateAdded);
                statement.w(30, item.dateModified);
                String fieldE = item.mediaYear;
                if (fieldE == null) {
                    statement.p(31);
                } else {
                    statement.k(31, fieldE);
                }
                String fieldF = item.mediaMonth;
                if (fieldF == null) {
                    statement.p(32);
                } else {
                    statement.k(32, fieldF);
                }
                String fieldG = item.mediaDay;
                if (fieldG == null) {
                    statement.p(33);
                } else {
                    statement.k(33, fieldG);
                }
                String fieldH = item.mediaTimelineMonth;
                if (fieldH == null) {
                    statement.p(34);
                } else {
                    statement.k(34, fieldH);
                }
                // The item's id goes to the WHERE placeholder 35, matching the id bound at 3.
                statement.w(35, item.id);
                return;
            // This branch is reached for entityType 3, or for any value other than 1 if the method
            // is called directly. Its indexes equal those in case 1.
            default:
                statement.w(1, item.duration);
                String fieldO02 = item.resolution;
                if (fieldO02 == null) {
                    statement.p(2);
                } else {
                    statement.k(2, fieldO02);
                }
                statement.w(3, item.id);
                String fieldL2 = item.title;
                if (fieldL2 == null) {
                    statement.p(4);
                } else {
                    statement.k(4, fieldL2);
                }
                String fieldM2 = item.displayName;
                if (fieldM2 == null) {
                    statement.p(5);
                } else {
                    statement.k(5, fieldM2);
                }
                String fieldN2 = item.mimeType;
                if (fieldN2 == null) {
                    statement.p(6);
                } else {
                    statement.k(6, fieldN2);
                }
                statement.w(7, item.width);
                statement.w(8, item.height);
                statement.w(9, item.size);
                String fieldR2 = item.path;
                if (fieldR2 == null) {
                    statement.p(10);
                } else {
                    statement.k(10, fieldR2);
                }
                statement.w(11, item.bucketId);
                String fieldT2 = item.bucketDisplayName;
                if (fieldT2 == null) {
                    statement.p(12);
                } else {
                    statement.k(12, fieldT2);
                }
                // As in case 1, latitude and longitude go through q at 13 and 14.
                statement.q(13, item.latitude);
                statement.q(14, item.longitude);
                statement.w(15, item.favorite ? 1L : 0L);
                statement.w(16, item.isPrivate ? 1L : 0L);
                String fieldY2 = item.privatePath;
                if (fieldY2 == null) {
                    statement.p(17);
                } else {
                    statement.k(17, fieldY2);
                }
                statement.w(18, item.recycled ? 1L : 0L);
                statement.w(19, item.recycledDate);
                String fieldB02 = item.recycleBinPath;
                if (fieldB02 == null) {
                    statement.p(20);
                } else {
                    statement.k(20, fieldB02);
                }
                String fieldC02 = item.address;
                if (fieldC02 == null) {
                    statement.p(21);
                } else {
                    statement.k(21, fieldC02);
                }
                String fieldD02 = item.admin;
                if (fieldD02 == null) {
                    statement.p(22);
                } else {
                    statement.k(22, fieldD02);
                }
                String fieldE02 = item.locality;
                if (fieldE02 == null) {
                    statement.p(23);
                } else {
                    statement.k(23, fieldE02);
                }
                String fieldF02 = item.thoroughfare;
                if (fieldF02 == null) {
                    statement.p(24);
                } else {
                    statement.k(24, fieldF02);
                }
                String fieldG02 = item.countryName;
                if (fieldG02 == null) {
                    statement.p(25);
                } else {
                    statement.k(25, fieldG02);
                }
                // clickTimes is at 26 and the dates at 28 to 30. The timeline strings follow at 31
                // to 34.
                statement.w(26, item.clickTimes);
                String fieldI02 = item.label;
                if (fieldI02 == null) {
                    statement.p(27);
                } else {
                    statement.k(27, fieldI02);
                }
                statement.w(28, item.dateTaken);
                statement.w(29, item.dateAdded);
                statement.w(30, item.dateModified);
                String fieldE2 = item.mediaYear;
                if (fieldE2 == null) {
                    statement.p(31);
                } else {
                    statement.k(31, fieldE2);
                }
                String fieldF2 = item.mediaMonth;
                if (fieldF2 == null) {
                    statement.p(32);
                } else {
                    statement.k(32, fieldF2);
                }
                String fieldG2 = item.mediaDay;
                if (fieldG2 == null) {
                    statement.p(33);
                } else {
                    statement.k(33, fieldG2);
                }
                String fieldH2 = item.mediaTimelineMonth;
                if (fieldH2 == null) {
                    statement.p(34);
                } else {
                    statement.k(34, fieldH2);
                }
                // This binds the WHERE key at 35 for the plain UPDATE form.
                statement.w(35, item.id);
                return;
        }
    }
}
