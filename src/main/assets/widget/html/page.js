// Shared by the pages: shows the page's parameters and the events the app sends (onAppEvent).
function param(name) {
    return new URLSearchParams(location.search).get(name);
}

function onAppEvent(name, data) {
    var li = document.createElement('li');
    li.textContent = name + ': ' + JSON.stringify(data);
    document.getElementById('events').appendChild(li);
}

window.addEventListener('load', function () {
    var list = document.getElementById('params');
    new URLSearchParams(location.search).forEach(function (value, key) {
        var li = document.createElement('li');
        li.textContent = key + ' = ' + value;
        list.appendChild(li);
    });
});
