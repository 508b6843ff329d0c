// Stand-in for metalib's DataValue: one value of the player's data that the server syncs to the client, as text.
package su.ixneren.lib.handlers.data;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor(staticName = "of")
public class DataValue {
    private final String info;
}
